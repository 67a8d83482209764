/*
 * Exposes shop-side HTTP endpoints under /api/shop, and almost every handler passes its bound
 * request values to one injected service and returns that service's result as the response body.
 * The areas covered are seller staff, account login and phone or password changes, addresses,
 * invoices, credit quota, entry applications, shop records, certification, bank cards, operators,
 * messages and SMS codes. Some handlers return a ResponseDTO and others return a raw value or
 * entity, so clients must expect both shapes. Address and invoice handlers first turn a shop id
 * into an account id through ShopService, then call member services keyed by that account. Only a
 * few handlers chain calls in a fixed order: an old-phone code check before a phone update, and
 * handling an entry application before opening a balance account for the resulting shop.
 */
package com.yn.bbc.server.api.controller;

import com.yn.bbc.server.common.api.annotation.NotNull;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.member.api.MemberAddrService;
import com.yn.bbc.server.member.api.MemberInvoiceService;
import com.yn.bbc.server.member.api.MemberQuotaService;
import com.yn.bbc.server.member.api.entity.Addr;
import com.yn.bbc.server.member.api.entity.Invoice;
import com.yn.bbc.server.member.api.entity.Quota;
import com.yn.bbc.server.member.api.entity.QuotaApply;
import com.yn.bbc.server.member.api.entity.QuotaLog;
import com.yn.bbc.server.payment.api.service.BalanceService;
import com.yn.bbc.server.shop.api.AccountService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.SellerService;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.dto.AccountViewRequestDTO;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.dto.ChangPasswordDTO;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.FindPasswordDTO;
import com.yn.bbc.server.shop.api.dto.OauthLoginDTO;
import com.yn.bbc.server.shop.api.dto.OperatorDTO;
import com.yn.bbc.server.shop.api.dto.ResetPassWordDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopBank;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopAccountIndexVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;
import com.yn.bbc.server.shop.api.vo.loginresult.ShopLoginResultVO;
import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;
import com.yn.bbc.server.thirdparty.api.SmsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.ws.rs.PathParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 商铺模块API
 */
@Api(value = "shop", tags = {"商铺API"})
@Controller
@RequestMapping(method = RequestMethod.GET, value = "/api/shop")
public class ShopController {

    // The injected services are the controller's only fields. They are set by injection and only
    // read by the handlers, so no request data is kept between calls.
    @Autowired
    ShopService shopService;

    @Autowired
    EnterapplyService enterapplyService;

    @Autowired
    AccountService accountService;

    @Autowired
    CertificationService certificationService;

    @Autowired
    ShopBankService shopBankService;

    @Autowired
    ShopMessageService shopMessageService;

    @Autowired
    SellerService sellerService;

    // @Resource resolves the bean by name first, here the field name, and falls back to type only
    // if no bean has that name. The @Autowired fields resolve by type.
    @Resource
    SmsService smsService;
    
    // balanceService is used only by handleEnterapply, to open a balance account for the shop
    // produced by a handled entry application.
    @Resource
    BalanceService balanceService;

    // The address and invoice services are called with the account id that ShopService maps from a
    // shop id. The quota service is called with the shop id itself.
    @Autowired
    private MemberAddrService memberAddrService;
    @Autowired
    private MemberInvoiceService memberInvoiceService;
    @Autowired
    private MemberQuotaService memberQuotaService;


    /******************************************** 账户登录 ***************************************************/

    @ApiOperation(value = "登录", notes = "")
    @ApiImplicitParams({
        // account and password are bound from query parameters of the same names. The login result
        // object is returned as is, without a ResponseDTO wrapper.
        @ApiImplicitParam(name = "account", value = "账号", dataType = "string", required = true),
        @ApiImplicitParam(name = "password", value = "密码", dataType = "string", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/login")
    @ResponseBody
    public ShopLoginResultVO login(String account, String password) {
        return accountService.shopLogin(account, password);
    }


    /******************************************** 店铺员工 ***************************************************/

    @ApiOperation(value = "员工创建", notes = "")
    @RequestMapping(method = RequestMethod.POST, value = "/seller/save")
    @ResponseBody
    public Long saveSeller(@RequestBody SellerInfoVO vo) {
        // The seller is read from a JSON request body, and the Long returned is whatever id the
        // account service produces for it.
        return accountService.saveSeller(vo);
    }

    @ApiOperation(value = "员工信息列表-店铺内全部员工", notes = "")
    @ApiImplicitParams({
        // shopId comes from the query string. The service returns the shop's sellers as a plain
        // list, not wrapped in ResponseDTO.
        @ApiImplicitParam(name = "shopId", value = "商铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/seller/list")
    @ResponseBody
    public List<SellerInfoVO> listSeller(Long shopId) {
        return sellerService.listSellerByShopId(shopId);
    }

    @ApiOperation(value = "员工删除", notes = "删除员工")
    @ApiImplicitParams({
        // Both the seller id and the shop id go to the service, and its Boolean result is returned
        // unchanged as the response body.
        @ApiImplicitParam(name = "sellerId", value = "员工账号ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "shopId", value = "商铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/seller/delete")
    @ResponseBody
    public Boolean deleteSeller(Long sellerId, Long shopId) {
        return sellerService.removeShopSeller(sellerId, shopId);
    }

    @ApiOperation(value = "员工信息查询", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "sellerId", value = "员工账号ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "shopId", value = "商铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/seller/detail")
    @ResponseBody
    public SellerInfoVO detailSeller(Long sellerId, Long shopId) {
        // The lookup is scoped by both seller id and shop id. The result is dereferenced on the
        // next line, so this handler expects the service to return a seller for the pair rather
        // than null.
        SellerInfoVO vo = sellerService.getShopSeller(sellerId, shopId);
        //去掉商铺信息
        vo.setShops(null);
        return vo;
    }

    @ApiOperation(value = "员工信息查询-根据手机号码", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "phone", value = "手机号码", dataType = "string", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/seller/get_by_phone")
    @ResponseBody
    public SellerInfoVO detailSellerByMobile(String phone) {
        // Looks a seller up by mobile number alone, with no shop id to narrow the search.
        return sellerService.getSellerByMobile(phone);
    }

    // Shares its name with the phone-number variant below. Java tells the two apart by parameter
    // type, and Spring tells them apart by path.
    @ApiOperation(value = "验证码发送，用账号ID方式发送", notes = "")
    @ApiImplicitParam(name = "accountId", value = "账号ID", dataType = "long", required = true)
    @RequestMapping(method = RequestMethod.GET, value = "account/send_verification_code_by_accountid")
    @ResponseBody
    public ResponseDTO<Boolean> sendVerificationCode(Long accountId) {
        // The account service finds the phone number from the account id, so the caller never
        // sends the number. The service's ResponseDTO is returned as is.
        return accountService.smsSendByAccountId(accountId);
    }

    // Takes the phone number directly and calls the SMS service rather than the account service.
    @ApiOperation(value = "验证码发送", notes = "")
    @ApiImplicitParam(name = "phone", value = "手机号", dataType = "string", required = true)
    @RequestMapping(method = RequestMethod.GET, value = "account/send_verification_code")
    @ResponseBody
    public Boolean sendVerificationCode(String phone) {
        // The ResponseDTO returned by smsService is not kept.
        smsService.verificationCodeSend(phone);
        // Returns true whenever the SMS call returns without throwing, whatever that call
        // reported.
        return true;
    }

    @ApiOperation(value = "账号手机修改", notes = "")
    @ApiImplicitParams({
        // All four values arrive as query parameters: the account, a code sent to the current
        // phone, a code sent to the new phone, and the new number.
        @ApiImplicitParam(name = "accountId", value = "账号ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "newCode", value = "新手机验证码", dataType = "string", required = true),
        @ApiImplicitParam(name = "oldCode", value = "旧手机验证码", dataType = "string", required = true),
        @ApiImplicitParam(name = "phone", value = "新手机号", dataType = "string", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "account/save_phone")
    @ResponseBody
    public ResponseDTO<Boolean> saveAccountPhone(Long accountId, String newCode, String oldCode, String phone) {
        // The current phone's code is checked first, so the number is changed only after the
        // holder of the existing phone has confirmed. The same checkSms call also backs
        // /checkSmsByAccount.
        ResponseDTO<Boolean> oldCheck = accountService.checkSms(accountId, oldCode);
        // Any data other than Boolean.TRUE, including null or false, stops here. For example, a
        // wrong old code returns the check's own failed response, and updateMobile is never
        // called.
        if (!Boolean.TRUE.equals(oldCheck.getData())) {
            return oldCheck;
        }
        // The new phone's code is passed to updateMobile along with the new number, and that
        // call's response becomes the final result.
        return accountService.updateMobile(accountId, phone, newCode);
    }

    @ApiOperation(value = "账号密码修改", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "accountId", value = "账号ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "code", value = "手机验证码", dataType = "string", required = true),
        @ApiImplicitParam(name = "password", value = "密码", dataType = "string", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "account/save_password")
    @ResponseBody
    public ResponseDTO<Boolean> saveAccountPassword(Long accountId, String code, String password) {
        // Copies the three query parameters into the same DTO that /changePassword binds directly,
        // so both endpoints reach one changePassWord call.
        ChangPasswordDTO requestDTO = new ChangPasswordDTO();
        requestDTO.setVerificationCode(code);
        requestDTO.setNewPassWord(password);
        requestDTO.setAccountId(accountId);
        return accountService.changePassWord(requestDTO);
    }

    /***********************************************地址******************************************************************/


    @ApiOperation(value = "地址列表查询", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/addr/list")
    @ResponseBody
    public ResponseDTO<List<Addr>> listAddr(Long shopId) {
        // Address records are keyed by account, so the shop id is first mapped to its account id.
        // The second listAddr argument is passed as null.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberAddrService.listAddr(accountId, null);
    }

    @ApiOperation(value = "地址保存", notes = "")
    @RequestMapping(method = RequestMethod.GET, value = "/addr/add")
    @ResponseBody
    public ResponseDTO<Long> addAddr(@ModelAttribute Addr addrDTO, Long shopId) {
        Long accountId = shopService.getAccountIdByShopId(shopId);
        // Any memberId the client sent is overwritten with the shop's account id, so the address
        // is always saved under that account.
        addrDTO.setMemberId(accountId);
        return memberAddrService.addAddr(addrDTO);
    }

    @ApiOperation(value = "地址删除", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "addrId", value = "地址ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/addr/delete")
    @ResponseBody
    public ResponseDTO<Boolean> delAddr(Long shopId, Long addrId) {
        // Deletion is scoped by the account id derived from the shop and by the address id from
        // the request.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberAddrService.delAddr(accountId, addrId);
    }

    @ApiOperation(value = "地址设置默认", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "addrId", value = "地址ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/addr/def")
    @ResponseBody
    public ResponseDTO<Boolean> setAddrDef(Long shopId, Long addrId) {
        // Uses the same shop-to-account mapping, then leaves the choice of default address to the
        // member address service.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberAddrService.setDef(accountId, addrId);
    }

    /***********************************************发票******************************************************************/
    @ApiOperation(value = "发票列表查询", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/invoice/list")
    @ResponseBody
    public ResponseDTO<List<Invoice>> listInvoice(Long shopId) {
        // Invoices follow the address pattern: map the shop id to an account id, then list through
        // the member invoice service with a null second argument.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberInvoiceService.listInvoice(accountId, null);
    }

    @ApiOperation(value = "发票保存", notes = "")
    @RequestMapping(method = RequestMethod.GET, value = "/invoice/add")
    @ResponseBody
    public ResponseDTO<Long> addInvoice(@ModelAttribute Invoice invoice, Long shopId) {
        Long accountId = shopService.getAccountIdByShopId(shopId);
        // Overwrites any client-sent memberId with the shop's account id before the invoice is
        // saved.
        invoice.setMemberId(accountId);
        return memberInvoiceService.addInvoice(invoice);
    }

    @ApiOperation(value = "发票删除", notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true),
        @ApiImplicitParam(name = "invoiceId", value = "发票ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/invoice/delete")
    @ResponseBody
    public ResponseDTO<Boolean> delInvoice(Long shopId, Long invoiceId) {
        // The invoice is removed under the mapped account id, not under the raw shop id.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberInvoiceService.delInvoice(accountId, invoiceId);
    }

    @ApiOperation(value = "发票设置默认", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true),
            @ApiImplicitParam(name = "invoiceId", value = "发票ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/invoice/def")
    @ResponseBody
    public ResponseDTO<Boolean> setInvoiceDef(Long shopId, Long invoiceId) {
        // Marks one invoice as the default under the mapped account id.
        Long accountId = shopService.getAccountIdByShopId(shopId);
        return memberInvoiceService.setDef(accountId, invoiceId);
    }

    /***********************************************额度******************************************************************/
    @ApiOperation(value = "获取店铺额度信息", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/quota/info")
    @ResponseBody
    public Quota getShopAccountQuota(Long shopId) {
        // Unlike the address and invoice handlers, the quota handlers pass shopId straight to the
        // member quota service, with no account lookup.
        return memberQuotaService.getShopAccountQuota(shopId);
    }

    @ApiOperation(value = "额度提额申请", notes = "")
    @RequestMapping(method = RequestMethod.POST, value = "/quota/apply_save")
    @ResponseBody
    public Boolean saveQuotaApply(@RequestBody QuotaApply apply, Long shopId) {
        // The application is read from a JSON body while shopId comes from the query string, so a
        // client must send both.
        return memberQuotaService.saveQuotaApply(apply, shopId);
    }

    @ApiOperation(value = "额度提额申请查询", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "shopId", value = "店铺ID", dataType = "long", required = true)
    })
    @RequestMapping(method = RequestMethod.GET, value = "/quota/apply_info")
    @ResponseBody
    public QuotaApply infoQuotaApply(Long shopId) {
        // Returns the quota application the service holds for this shop, as a raw entity.
        return memberQuotaService.infoQuotaApply(shopId);
    }

    @ApiOperation(value = "额度流水", notes = "")
    @RequestMapping(method = RequestMethod.GET, value = "/quota/log")
    @ResponseBody
    public List<QuotaLog> listQuotaLog(Long shopId) {
        // Returns the shop's quota history as a plain list. shopId binds from the query string
        // even though no parameter is documented for it.
        return memberQuotaService.listQuotaLog(shopId);
    }

    @ApiOperation(value = "商家入驻申请", notes = "")
    @RequestMapping(method = RequestMethod.POST, value = "/enterapply/add")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> enterapplyAdd(@RequestBody ShopApplyDTO shopApplyDTO) {
        // Sets the verification flag to true whatever the client sent, so every application from
        // this endpoint reaches the service with it set. createShop sends false instead.
        shopApplyDTO.setIsNeedVerification(true);
        return enterapplyService.apply(shopApplyDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyShopByCode")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> applyShopByCode(ShopApplyDTO shopApplyDTO) {
        // Same flag and service call as enterapplyAdd, but the DTO is bound from query or form
        // parameters instead of a JSON body.
        shopApplyDTO.setIsNeedVerification(true);
        return enterapplyService.apply(shopApplyDTO);
    }

    /**
     * 店铺入驻信息查询（分页）
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listEnterapplyPage")
    @ResponseBody
    public ResponseDTO<PageData<Enterapply>> listEnterapplyPage(EnterapplyRequestDTO requestDTO) {
        // Paging and filter fields are bound from query parameters into the request DTO and passed
        // on unchanged.
        return enterapplyService.listPage(requestDTO);
    }

    /**
     * 店铺入驻（信息查询）
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> getEnterapply(@PathParam("id") Long id) {
        // @PathParam is a JAX-RS annotation that Spring MVC does not read, so the Long is bound
        // from the request parameter matching the Java parameter name, here id. The same holds for
        // every @PathParam parameter in this controller.
        return enterapplyService.get(id);
    }

    /**
     * 店铺入驻（处理）
     */

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/handleEnterapply")
    @ResponseBody
    public ResponseDTO<Enterapply> handleEnterapply(Enterapply requestDTO) {
        // The application is handled first, because the shop that receives a balance account is
        // looked up only after this call returns.
        ResponseDTO<Enterapply> result = enterapplyService.handle(requestDTO);
        //为新开店铺建立余额账户
        if (null != result && null != result.getData() && null != result.getData().getShopName()) {
            // The shop is found by name because the handled application carries the name while the
            // balance service needs the shop id.
            ResponseDTO<Shop> shopDto = shopService.getByShopName(result.getData().getShopName());
            if(null != shopDto && null != shopDto.getData()){
                // The balance call's outcome is not inspected. The response is the handling result
                // whether or not an account was opened.
                balanceService.establishAccount(shopDto.getData().getId());          
            }
        }
        return result;
    }

    /**
     * 创建店铺
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/createShop")
    @ResponseBody
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO) {
        // Sets the verification flag to false, the opposite of the two application endpoints, then
        // creates the shop through the shop service rather than the entry-application service.
        shopApplyDTO.setIsNeedVerification(false);
        return shopService.createShop(shopApplyDTO);
    }

    /**
     * 关闭店铺
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/closeShop")
    @ResponseBody
    public ResponseDTO<Integer> closeShop(Shop shop) {
        // Shop fields are bound from query parameters, and the service's Integer comes back inside
        // a ResponseDTO.
        return shopService.closeShop(shop);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listShopPageView")
    @ResponseBody
    public ResponseDTO<PageData<ShopViewVO>> listShopPageView(ShopRequestDTO requestDTO) {
        // Paging and filter fields are bound into ShopRequestDTO and passed to the shop service's
        // view listing.
        return shopService.listPageView(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopViewVO")
    @ResponseBody
    public ResponseDTO<ShopViewVO> getShopViewVO(@NotNull @PathParam("shopId") Long shopId) {
        // @NotNull here is the project's own annotation. shopId binds by parameter name, as
        // described for getEnterapply.
        return shopService.getShopViewVO(shopId);
    }

    /**
     * 获取店铺，店铺详情
     */

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopDetailVO")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getShopDetailVO(@PathParam("shopId") Long shopId) {
        // Returns the detailed view of the shop for the given shopId.
        return shopService.getShopDetailVO(shopId);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateShopBase")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopBase(@RequestBody ShopEditVO shopEditVO) {
        // Unlike its neighbours, this handler reads ShopEditVO from a JSON request body, so a
        // client must send a body with this request.
        return shopService.updateBase(shopEditVO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateShopLogo")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        // The logo update binds a ShopRequestDTO from query parameters and hands it to the shop
        // service.
        return shopService.updateShopLogo(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateShopName")
    @ResponseBody
    public ResponseDTO<Boolean> updateShopName(@NotNull @PathParam("shopId") Long shopId, @NotNull @PathParam("shopName") String shopName) {
        // The shop id and the new name are both bound from query parameters by name and passed
        // together.
        return shopService.updateShopName(shopId, shopName);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/oauthLogin")
    @ResponseBody
    public ResponseDTO<OauthLoginDTO> oauthLogin(OauthLoginDTO oauthLoginDTO) {
        // The OAuth login fields bind from query parameters, and the DTO the service returns is
        // the response data.
        return accountService.oauthLogin(oauthLoginDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getShopAccountIndex")
    @ResponseBody
    public ResponseDTO<ShopAccountIndexVO> getShopAccountIndex(@NotNull @PathParam("accountId") Long accountId) {
        // Returns the account's index view, looked up by account id.
        return accountService.getShopAccountIndex(accountId);
    }

    /**
     * 修改密码
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/changePassword")
    @ResponseBody
    public ResponseDTO<Boolean> changePassword(ChangPasswordDTO requestDTO) {
        // The DTO binds directly from query parameters here, whereas saveAccountPassword builds
        // the same DTO from separately named parameters.
        return accountService.changePassWord(requestDTO);
    }

    /**
     * 重置密码
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/resetPassWord")
    @ResponseBody
    public ResponseDTO<ResetPassWordDTO> resetPassWord(ResetPassWordDTO requestDTO) {
        // Second step of the reset flow. It takes the same DTO type that resetPassWordSend
        // accepts.
        return accountService.resetPassWord(requestDTO);
    }


    /**
     * 重置密码（发送）
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/resetPassWordSend")
    @ResponseBody
    public ResponseDTO<ResetPassWordDTO> resetPassWordSend(ResetPassWordDTO requestDTO) {
        // First step of the reset flow, sending whatever the account service produces for the
        // reset request.
        return accountService.resetPassWordSend(requestDTO);

    }


    /**
     * 根据手机找回密码
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByMobileSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobileSend(FindPasswordDTO findPasswordDTO) {
        // First step of recovery by mobile. It hands the DTO to the account service, which returns
        // an updated DTO.
        return accountService.findPswByMobileSend(findPasswordDTO);
    }


    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByMobile")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByMobile(FindPasswordDTO findPasswordDTO) {
        // Second step of recovery by mobile. It uses the same DTO type as the send step.
        return accountService.findPswByMobile(findPasswordDTO);
    }


    /**
     * 邮箱找回密码第一步发送
     */
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByEmailSend")
    @ResponseBody
    public ResponseDTO<FindPasswordDTO> findPswByEmailSend(FindPasswordDTO findPasswordDTO) {
        // First step of email recovery. The check step below receives the values of the emailed
        // link.
        return accountService.findPswByEmailSend(findPasswordDTO);
    }

    /**
     * 第二步，邮箱链接校验
     */

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/findPswByEmailCheck")
    @ResponseBody
    public ResponseDTO<Boolean> findPswByEmailCheck(@NotNull @PathParam("account") String account
        , @NotNull @PathParam("email") String email, @NotNull @PathParam("time") String time
        , @NotNull @PathParam("key") String key) {
        // The four link values are passed in the order account, email, time, key, and the service
        // decides whether they match.
        return accountService.findPswByEmailCheck(account, email, time, key);
    }


    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listAccountPage")
    @ResponseBody
    public ResponseDTO<PageData<AccountViewVO>> listAccountPage(AccountViewRequestDTO requestDTO) {
        // Paging fields are bound into the request DTO for the account listing.
        return accountService.listAccountPage(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountMobile")
    @ResponseBody
    public ResponseDTO<Boolean> updateAccountMobile(@NotNull @PathParam("accountId") Long accountId
        , @NotNull @PathParam("mobile") String mobile
        , @NotNull @PathParam("verificationCode") String verificationCode) {
        // Unlike saveAccountPhone, no old-phone code is checked here. Only the single verification
        // code passed in reaches updateMobile.
        return accountService.updateMobile(accountId, mobile, verificationCode);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountEmail")
    @ResponseBody
    ResponseDTO<Boolean> updateAccountEmail(@NotNull @PathParam("accountId") Long accountId
        , @NotNull @PathParam("email") String email) {
        // Passes the new email to the account service without any verification code.
        return accountService.updateEmail(accountId, email);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateAccountName")
    @ResponseBody
    public ResponseDTO<Boolean> updateAccountName(@NotNull @PathParam("accountId") Long accountId
        , @NotNull @PathParam("name") String name) {
        // Changes the account's display name through the account service.
        return accountService.updateName(accountId, name);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/smsSendByAccountId")
    @ResponseBody
    public ResponseDTO<Boolean> smsSendByAccountId(@PathParam("accountId") Long accountId) {
        // Makes the same account-service call as sendVerificationCode(Long), under a different
        // path.
        return accountService.smsSendByAccountId(accountId);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/checkSmsByAccount")
    @ResponseBody
    ResponseDTO<Boolean> checkSmsByAccount(@PathParam("accountId") Long accountId
        , @PathParam("verificationCode") String verificationCode) {
        // Checks a code against the account rather than against a raw phone number.
        // saveAccountPhone uses the same call for its old-phone step.
        return accountService.checkSms(accountId, verificationCode);
    }

    /***************************************************************认证********************************************************/
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listCertificationPage")
    @ResponseBody
    public ResponseDTO<PageData<CertificationViewVO>> listCertificationPage(CertificationRequestDTO requestDTO) {

        // Paging fields are bound into the request DTO for the certification listing.
        return certificationService.listPage(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyPersonCertification")
    @ResponseBody
    public ResponseDTO<Boolean> applyPersonCertification(CertificationApplyDTO requestDTO) {
        // The type is overwritten with person whatever the client sent, so this path can only file
        // person certifications.
        requestDTO.setCertificationType(CertificationTypeEnum.person);
        return certificationService.apply(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/applyCompanyCertification")
    @ResponseBody
    public ResponseDTO<Boolean> applyCompanyCertification(CertificationApplyDTO requestDTO) {
        // Overwrites the type with company, so this path and the person path share one apply call
        // and differ only in this enum.
        requestDTO.setCertificationType(CertificationTypeEnum.company);
        return certificationService.apply(requestDTO);
    }


    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getCertification")
    @ResponseBody
    public ResponseDTO<ShopDetailVO> getCertification(@PathParam("shopId")Long shopId, @PathParam("accountId") Long accountId) {
        // Both ids go to the certification service, which returns a ShopDetailVO rather than a
        // certification object.
        return certificationService.getCertification(shopId, accountId);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/handleCertification")
    @ResponseBody
    public ResponseDTO<Boolean> handleCertification(CertificationHandleDTO requestDTO) {
        // Passes the handling decision fields bound from query parameters to the certification
        // service.
        return certificationService.handle(requestDTO);
    }

    /********************************************店铺银行接口******************************************/

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listBankByShopId")
    @ResponseBody
    public ResponseDTO<List<ShopBank>> listBankByShopId(@PathParam("shopId") Long shopId) {
        // Lists the bank records for the shop, with shopId bound by parameter name.
        return shopBankService.listByShopId(shopId);
    }
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/saveBankByCode")
    @ResponseBody
    public ResponseDTO<Boolean> saveBankByCode(ShopBank bank) {
        // Passes the bank entity bound from query parameters to the service's saveByCode.
        return shopBankService.saveByCode(bank);
    }
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getBank")
    @ResponseBody
    public ResponseDTO<ShopBank> getBank(@PathParam("id") Long id) {
        // Fetches a single bank record by its own id, not by shop id.
        return shopBankService.get(id);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/addBank")
    @ResponseBody
    public ResponseDTO<ShopBank> addBank(ShopBank bank) {
        // The bank entity is built from query parameters, and the service's saved record is
        // returned.
        return shopBankService.add(bank);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateBank")
    @ResponseBody
    public ResponseDTO<Boolean> updateBank(ShopBank bank) {
        // Updates a bank record from the fields bound from query parameters.
        return shopBankService.update(bank);
    }


    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeBank")
    @ResponseBody
    public ResponseDTO<Boolean> removeBank(@PathParam("id") Long id) {
        // Removes a bank record by its id.
        return shopBankService.remove(id);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/setDefaultBank")
    @ResponseBody
    public Boolean setDefaultBank(Long id) {
        // Returns a bare Boolean, unlike the bank handlers above that wrap their results in
        // ResponseDTO.
        return shopBankService.setDefaultBank(id);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getDefaultBank")
    @ResponseBody
    public ShopBank getDefaultBank(Long shopId) {
        // Returns the shop's default bank as a bare entity, not wrapped in ResponseDTO.
        return shopBankService.getDefaultBank(shopId);
    }

    /**********************************************操作员*****************************************************************/

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listOperatorByShopId")
    @ResponseBody
    public ResponseDTO<List<AccountViewVO>> listOperatorByShopId(@NotNull @PathParam("shopId") Long shopId) {
        // Operators are listed as AccountViewVO records belonging to the shop.
        return accountService.listByShopId(shopId);
    }
    
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getOperator")
    @ResponseBody
    public ResponseDTO<AccountViewVO> getOperator(@NotNull @PathParam("accountId") Long accountId) {
        // Fetches one operator's account view by account id.
        return accountService.getByAccountId(accountId);

    }
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/addOperator")
    @ResponseBody
    public ResponseDTO<Boolean> addOperator(OperatorDTO requestDTO) {
        // Operator fields bind from query parameters into OperatorDTO before creation.
        return accountService.addOperator(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/updateOperator")
    @ResponseBody
    public ResponseDTO<Boolean> updateOperator(OperatorDTO requestDTO) {
        // Uses the same DTO as addOperator, passed to the update call.
        return accountService.updateOperator(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeOperator")
    @ResponseBody
    public ResponseDTO<Boolean> removeOperator(@PathParam("accountId") Long accountId, @PathParam("opertorId") Long opertorId) {
        // Both the account id and the operator id are required. The operator parameter binds under
        // the spelling opertorId, because that is the Java parameter name.
        return accountService.removeOperator(accountId, opertorId);
    }

    /*************************************************消息******************************************************************/

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listMessagePage")
    @ResponseBody
    public ResponseDTO<PageData<ShopMessageViewVO>> listMessagePage(ShopMessageRequestDTO requestDTO) {
        // Pages across all messages using the filters bound into the request DTO.
        return shopMessageService.listPage(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/listMessagePageByShopId")
    @ResponseBody
    ResponseDTO<PageData<ShopMessageViewVO>> listMessagePageByShopId(ShopMessageRequestDTO requestDTO) {
        // Same DTO as listMessagePage, but passed to the service's shop-scoped listing.
        return shopMessageService.listPageByShopId(requestDTO);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/sendMsgByShopNames")
    @ResponseBody
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage) {
        // The message fields, bound from query parameters, are passed to the service's
        // send-by-shop-names call.
        return shopMessageService.sendMsgByShopNames(shopMessage);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/getMessage")
    @ResponseBody
    public ResponseDTO<ShopMessage> getMessage(@PathParam("id") Long id) {
        // Fetches one message by id.
        return shopMessageService.get(id);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/readMessage")
    @ResponseBody
    public ResponseDTO<Boolean> readMessage(@PathParam("id") Long id) {
        // Marks the message with this id as read through the message service.
        return shopMessageService.read(id);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/removeMessage")
    @ResponseBody
    public ResponseDTO<Boolean> removeMessage(@PathParam("id") Long id) {
        // Removes a message by id.
        return shopMessageService.remove(id);
    }

    /********************************************短信接口*********************************************************************/
    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/verificationCodeSend")
    @ResponseBody
    public ResponseDTO<String> verificationCodeSend(@PathParam("mobile")String mobile){
        // Unlike /account/send_verification_code, this returns the SMS service's own ResponseDTO
        // to the caller.
        return smsService.verificationCodeSend(mobile);
    }

    @ApiIgnore
    @RequestMapping(method = RequestMethod.GET, value = "/checkSms")
    @ResponseBody
    public ResponseDTO<Boolean> checkSms(@PathParam("mobile") String mobile, @PathParam("verificationCode") String verificationCode){
        // Checks a code by mobile number, whereas checkSmsByAccount checks by account id through
        // the account service.
        return smsService.checkSms(mobile, verificationCode);
    }
}
