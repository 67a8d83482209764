/*
 * Stand-in for the ynBBC shop account and seller services (not the real platform): accounts, their passwords
 * and the shops' sellers in memory; codes go through the SMS stand-in, password mails to the log.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.accounts;
import static com.yn.bbc.stubs.Store.ok;
import static com.yn.bbc.stubs.Store.shops;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.SellerService;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.shop.api.vo.loginresult.ShopLoginResultVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class AccountStandIn implements AccountService, SellerService {

    private static final Logger logger = Logger.getLogger(AccountStandIn.class);
    static final Map<Long, String> passwords = new ConcurrentHashMap<>();
    public static final Map<String, FindPasswordDTO> emailLinks = new ConcurrentHashMap<>();
    private static final Table<SellerInfoVO> sellers = new Table<>();

    /** opens an account (a shop's owner or operator) under a login name no one has yet */
    static Long open(Object from, String password) {
        AccountViewVO account = Store.copy(from, AccountViewVO.class);
        if (null == account.getAccount() || null != accounts.first("account", account.getAccount())) {
            throw new BusinessException("账号已存在或为空: " + account.getAccount());
        }
        Long id = accounts.add(account);
        passwords.put(id, password);
        return id;
    }

    private static AccountViewVO byName(String account) {
        AccountViewVO vo = accounts.first("account", account);
        if (null == vo) {
            throw new BusinessException("账号不存在: " + account);
        }
        return vo;
    }

    private static AccountViewVO login(String account, String password) {
        AccountViewVO vo = accounts.first("account", account);
        if (null == vo || !passwords.get(vo.getId()).equals(password)) {
            throw new BusinessException("账号或密码错误");
        }
        return vo;
    }

    private static void changePassword(AccountViewVO account, String verificationCode, String newPassWord) {
        SmsStandIn.check(account.getMobile(), verificationCode);
        passwords.put(account.getId(), newPassWord);
    }

    @Override
    public ShopLoginResultVO shopLogin(String account, String password) {
        AccountViewVO vo = login(account, password);
        ShopLoginResultVO result = new ShopLoginResultVO();
        result.setAccountId(vo.getId());
        result.setShopId(vo.getShopId());
        result.setName(vo.getName());
        return result;
    }

    @Override
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO) {
        oauthLoginDTO.setAccountId(login(oauthLoginDTO.getAccount(), oauthLoginDTO.getPassword()).getId());
        oauthLoginDTO.setAccessToken(UUID.randomUUID().toString().replaceAll("-", ""));
        oauthLoginDTO.setPassword(null);
        return ok(oauthLoginDTO);
    }

    @Override
    public Long saveSeller(SellerInfoVO vo) {
        shops.get(vo.getShopId());
        vo.setShops(null);
        return sellers.add(vo);
    }

    @Override
    public ResponseDTO<Boolean> smsSendByAccountId(Long accountId) {
        SmsStandIn.send(accounts.get(accountId).getMobile());
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> checkSms(Long accountId, String verificationCode) {
        return new SmsStandIn().checkSms(accounts.get(accountId).getMobile(), verificationCode);
    }

    @Override
    public ResponseDTO<Boolean> updateMobile(Long accountId, String mobile, String verificationCode) {
        AccountViewVO account = accounts.get(accountId);
        SmsStandIn.check(mobile, verificationCode);
        account.setMobile(mobile);
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> updateEmail(Long accountId, String email) {
        accounts.get(accountId).setEmail(email);
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> updateName(Long accountId, String name) {
        accounts.get(accountId).setName(name);
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> changePassWord(ChangPasswordDTO requestDTO) {
        changePassword(accounts.get(requestDTO.getAccountId()), requestDTO.getVerificationCode(), requestDTO.getNewPassWord());
        return ok(true);
    }

    @Override
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO) {
        SmsStandIn.send(byName(requestDTO.getAccount()).getMobile());
        return ok(requestDTO);
    }

    @Override
    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO) {
        changePassword(byName(requestDTO.getAccount()), requestDTO.getVerificationCode(), requestDTO.getNewPassWord());
        return ok(requestDTO);
    }

    @Override
    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO) {
        AccountViewVO account = byName(findPasswordDTO.getAccount());
        if (!account.getMobile().equals(findPasswordDTO.getMobile())) {
            throw new BusinessException("手机号与账号不符");
        }
        SmsStandIn.send(account.getMobile());
        return ok(findPasswordDTO);
    }

    @Override
    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO) {
        changePassword(byName(findPasswordDTO.getAccount()), findPasswordDTO.getVerificationCode(), findPasswordDTO.getNewPassWord());
        return ok(findPasswordDTO);
    }

    /** mails (here: logs) a link with the time and a key; following it sets the new password */
    @Override
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO) {
        if (!byName(findPasswordDTO.getAccount()).getEmail().equals(findPasswordDTO.getEmail())) {
            throw new BusinessException("邮箱与账号不符");
        }
        findPasswordDTO.setTime(String.valueOf(System.currentTimeMillis()));
        findPasswordDTO.setKey(UUID.randomUUID().toString());
        emailLinks.put(findPasswordDTO.getAccount(), findPasswordDTO);
        logger.info("找回密码邮件 " + findPasswordDTO.getEmail() + ": /api/shop/findPswByEmailCheck?account=" + findPasswordDTO.getAccount()
                + "&email=" + findPasswordDTO.getEmail() + "&time=" + findPasswordDTO.getTime() + "&key=" + findPasswordDTO.getKey());
        FindPasswordDTO answer = Store.copy(findPasswordDTO, FindPasswordDTO.class);
        answer.setKey(null);
        answer.setNewPassWord(null);
        return ok(answer);
    }

    @Override
    public ResponseDTO<Boolean> findPswByEmailCheck(String account, String email, String time, String key) {
        FindPasswordDTO link = emailLinks.get(account);
        if (null == link || !link.getEmail().equals(email) || !link.getTime().equals(time) || !link.getKey().equals(key)
                || System.currentTimeMillis() - Long.parseLong(time) > TimeUnit.MINUTES.toMillis(30)) {
            throw new BusinessException("链接无效或已过期");
        }
        emailLinks.remove(account);
        passwords.put(byName(account).getId(), link.getNewPassWord());
        return ok(true);
    }

    @Override
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO) {
        return ok(Store.page(accounts.where("shopId", requestDTO.getShopId()), requestDTO));
    }

    @Override
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(Long accountId) {
        ShopAccountIndexVO vo = new ShopAccountIndexVO();
        vo.setAccount(accounts.get(accountId));
        vo.setShop(Store.copy(shops.get(vo.getAccount().getShopId()), ShopViewVO.class));
        return ok(vo);
    }

    @Override
    public ResponseDTO<List<AccountViewVO>> listByShopId(Long shopId) {
        return ok(accounts.where("shopId", shops.get(shopId).getId()));
    }

    @Override
    public ResponseDTO<AccountViewVO> getByAccountId(Long accountId) {
        return ok(accounts.get(accountId));
    }

    @Override
    public ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO) {
        shops.get(requestDTO.getShopId());
        open(requestDTO, requestDTO.getPassword());
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO) {
        AccountViewVO account = accounts.get(requestDTO.getAccountId());
        if (null != requestDTO.getName()) {
            account.setName(requestDTO.getName());
        }
        if (null != requestDTO.getMobile()) {
            account.setMobile(requestDTO.getMobile());
        }
        if (null != requestDTO.getPassword()) {
            passwords.put(account.getId(), requestDTO.getPassword());
        }
        return ok(true);
    }

    /** an account removes another operator of its own shop */
    @Override
    public ResponseDTO<Boolean> removeOperator(Long accountId, Long opertorId) {
        if (accounts.get(accountId).getId().equals(opertorId)
                || !accounts.get(opertorId).getShopId().equals(accounts.get(accountId).getShopId())) {
            throw new BusinessException("不能删除该操作员: " + opertorId);
        }
        accounts.remove(opertorId);
        passwords.remove(opertorId);
        return ok(true);
    }

    @Override
    public List<SellerInfoVO> listSellerByShopId(Long shopId) {
        List<SellerInfoVO> list = sellers.where("shopId", shops.get(shopId).getId());
        list.forEach(AccountStandIn::withShops);
        return list;
    }

    @Override
    public SellerInfoVO getShopSeller(Long sellerId, Long shopId) {
        SellerInfoVO vo = sellers.get(sellerId);
        if (!vo.getShopId().equals(shopId)) {
            throw new BusinessException("该店铺没有此员工: " + sellerId);
        }
        return withShops(vo);
    }

    @Override
    public SellerInfoVO getSellerByMobile(String mobile) {
        SellerInfoVO vo = sellers.first("mobile", mobile);
        return null == vo ? null : withShops(vo);
    }

    @Override
    public Boolean removeShopSeller(Long sellerId, Long shopId) {
        sellers.remove(getShopSeller(sellerId, shopId).getId());
        return true;
    }

    private static SellerInfoVO withShops(SellerInfoVO vo) {
        vo.setShops(Collections.singletonList(shops.get(vo.getShopId())));
        return vo;
    }
}
