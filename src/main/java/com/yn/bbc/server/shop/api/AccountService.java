/*
 * Shop account contract covering login, seller creation, SMS checks, profile updates, password
 * change, reset and recovery, and operator management. Most methods wrap results in ResponseDTO,
 * but shopLogin and saveSeller return bare values. Recovery comes in named pairs: a Send method
 * taking a DTO, then a method taking the same DTO type with verificationCode and newPassWord
 * filled in.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.loginresult.ShopLoginResultVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;

import java.util.List;

public interface AccountService {

    /**
     * Returns the bare ShopLoginResultVO, with accountId, shopId and name, rather than a
     * ResponseDTO envelope.
     */
    ShopLoginResultVO shopLogin(String account, String password);

    ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO);

    Long saveSeller(SellerInfoVO vo);

    ResponseDTO<Boolean> smsSendByAccountId(Long accountId);

    /**
     * This checkSms keys on an account id, whereas SmsService.checkSms takes a mobile number.
     */
    ResponseDTO<Boolean> checkSms(Long accountId, String verificationCode);

    ResponseDTO<Boolean> updateMobile(Long accountId, String mobile, String verificationCode);

    ResponseDTO<Boolean> updateEmail(Long accountId, String email);

    ResponseDTO<Boolean> updateName(Long accountId, String name);

    ResponseDTO<Boolean> changePassWord(ChangPasswordDTO requestDTO);

    ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO);

    ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO);

    ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO);

    ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO);

    ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO);

    /**
     * The email check takes loose strings matching FindPasswordDTO's account, email, time and key
     * fields instead of the DTO itself.
     */
    ResponseDTO<Boolean> findPswByEmailCheck(String account, String email, String time, String key);

    ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO);

    /**
     * ShopAccountIndexVO combines an AccountViewVO and a ShopViewVO for one account id.
     */
    ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(Long accountId);

    ResponseDTO<List<AccountViewVO>> listByShopId(Long shopId);

    ResponseDTO<AccountViewVO> getByAccountId(Long accountId);

    ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO);

    ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO);

    /**
     * Takes an account id together with the operator's id.
     */
    ResponseDTO<Boolean> removeOperator(Long accountId, Long opertorId);
}
