/*
 * Stand-in for the ynBBC shop, enter-application, certification and balance services (not the real platform):
 * shops, applications, certifications and balance accounts in memory; the seed's shops are opened at start.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.copy;
import static com.yn.bbc.stubs.Store.ok;
import static com.yn.bbc.stubs.Store.shops;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.payment.api.service.BalanceService;
import com.yn.bbc.server.shop.api.CertificationService;
import com.yn.bbc.server.shop.api.EnterapplyService;
import com.yn.bbc.server.shop.api.ShopService;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ShopStandIn implements ShopService, EnterapplyService, CertificationService, BalanceService {

    /** status of applications and certifications */
    static final int PENDING = 0, APPROVED = 1;

    private static final Table<Enterapply> applies = new Table<>();
    private static final Map<Long, ShopApplyDTO> applyForms = new ConcurrentHashMap<>();
    private static final Table<CertificationViewVO> certifications = new Table<>();
    public static final Map<Long, BigDecimal> balances = new ConcurrentHashMap<>();

    public ShopStandIn() {
        Store.seed("shops", ShopApplyDTO.class, null, null).forEach(this::createShop);
    }

    private static void checkApply(ShopApplyDTO shopApplyDTO) {
        if (Boolean.TRUE.equals(shopApplyDTO.getIsNeedVerification())) {
            SmsStandIn.check(shopApplyDTO.getMobile(), shopApplyDTO.getVerificationCode());
        }
        if (null == shopApplyDTO.getShopName() || null != shops.first("shopName", shopApplyDTO.getShopName())) {
            throw new BusinessException("店铺名称已存在或为空: " + shopApplyDTO.getShopName());
        }
    }

    /** opens the shop and its owner account */
    @Override
    public ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO) {
        checkApply(shopApplyDTO);
        Shop shop = new Shop();
        shop.setShopName(shopApplyDTO.getShopName());
        shop.setClosed(false);
        shop.setAccountId(AccountStandIn.open(shopApplyDTO, shopApplyDTO.getPassword()));
        shopApplyDTO.setShopId(shops.add(shop));
        Store.accounts.get(shop.getAccountId()).setShopId(shop.getId());
        shopApplyDTO.setPassword(null);
        return ok(shopApplyDTO);
    }

    @Override
    public ResponseDTO<Integer> closeShop(Shop shop) {
        shops.get(shop.getId()).setClosed(true);
        return ok(1);
    }

    @Override
    public ResponseDTO<Shop> getByShopName(String shopName) {
        return ok(shops.first("shopName", shopName));
    }

    @Override
    public Long getAccountIdByShopId(Long shopId) {
        return shops.get(shopId).getAccountId();
    }

    @Override
    public ResponseDTO<PageData<ShopViewVO>> listPageView(ShopRequestDTO requestDTO) {
        List<ShopViewVO> views = shops.where("id", null).stream().map(shop -> copy(shop, ShopViewVO.class)).collect(Collectors.toList());
        return ok(Store.page(views, requestDTO));
    }

    @Override
    public ResponseDTO<ShopViewVO> getShopViewVO(Long shopId) {
        return ok(copy(shops.get(shopId), ShopViewVO.class));
    }

    @Override
    public ResponseDTO<ShopDetailVO> getShopDetailVO(Long shopId) {
        return getCertification(shopId, null);
    }

    @Override
    public ResponseDTO<Boolean> updateBase(ShopEditVO shopEditVO) {
        shops.get(shopEditVO.getShopId()).setDescription(shopEditVO.getDescription());
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO) {
        shops.get(requestDTO.getShopId()).setLogo(requestDTO.getLogo());
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> updateShopName(Long shopId, String shopName) {
        Shop shop = shops.get(shopId);
        ShopApplyDTO rename = new ShopApplyDTO();
        rename.setShopName(shopName);
        checkApply(rename);
        shop.setShopName(shopName);
        return ok(true);
    }

    @Override
    public ResponseDTO<ShopApplyDTO> apply(ShopApplyDTO shopApplyDTO) {
        checkApply(shopApplyDTO);
        Enterapply apply = copy(shopApplyDTO, Enterapply.class);
        apply.setStatus(PENDING);
        shopApplyDTO.setIsNeedVerification(false);
        applyForms.put(applies.add(apply), shopApplyDTO);
        return ok(copy(apply, ShopApplyDTO.class));
    }

    @Override
    public ResponseDTO<PageData<Enterapply>> listPage(EnterapplyRequestDTO requestDTO) {
        return ok(Store.page(applies.where("status", requestDTO.getStatus()), requestDTO));
    }

    @Override
    public ResponseDTO<Enterapply> get(Long id) {
        return ok(applies.get(id));
    }

    /** approved: the shop and its owner account are opened; rejected: nothing is */
    @Override
    public ResponseDTO<Enterapply> handle(Enterapply requestDTO) {
        Enterapply apply = applies.get(requestDTO.getId());
        if (apply.getStatus() != PENDING || null == requestDTO.getStatus()) {
            throw new BusinessException("申请已处理或未给出结果: " + apply.getId());
        }
        if (Integer.valueOf(APPROVED).equals(requestDTO.getStatus())) {
            createShop(applyForms.get(apply.getId()));
        }
        apply.setStatus(requestDTO.getStatus());
        return ok(apply);
    }

    @Override
    public ResponseDTO<Boolean> apply(CertificationApplyDTO requestDTO) {
        shops.get(requestDTO.getShopId());
        CertificationViewVO certification = copy(requestDTO, CertificationViewVO.class);
        certification.setStatus(PENDING);
        certifications.add(certification);
        return ok(true);
    }

    @Override
    public ResponseDTO<PageData<CertificationViewVO>> listPage(CertificationRequestDTO requestDTO) {
        List<CertificationViewVO> rows = certifications.where("shopId", requestDTO.getShopId());
        rows.retainAll(certifications.where("status", requestDTO.getStatus()));
        return ok(Store.page(rows, requestDTO));
    }

    /** the shop's detail with its latest certification (by that account, when one is named) */
    @Override
    public ResponseDTO<ShopDetailVO> getCertification(Long shopId, Long accountId) {
        ShopDetailVO detail = copy(shops.get(shopId), ShopDetailVO.class);
        certifications.where("shopId", shopId).stream()
                .filter(certification -> null == accountId || accountId.equals(certification.getAccountId()))
                .reduce((earlier, later) -> later).ifPresent(detail::setCertification);
        return ok(detail);
    }

    @Override
    public ResponseDTO<Boolean> handle(CertificationHandleDTO requestDTO) {
        certifications.get(requestDTO.getId()).setStatus(requestDTO.getStatus());
        return ok(true);
    }

    @Override
    public Boolean establishAccount(Long shopId) {
        return null == balances.putIfAbsent(shops.get(shopId).getId(), BigDecimal.ZERO);
    }
}
