/*
 * Seller lookups by shop, by seller and shop id, or by mobile, plus removing a seller from a shop,
 * all as bare values.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.shop.api.vo.seller.SellerInfoVO;

import java.util.List;

public interface SellerService {

    List<SellerInfoVO> listSellerByShopId(Long shopId);

    SellerInfoVO getShopSeller(Long sellerId, Long shopId);

    SellerInfoVO getSellerByMobile(String mobile);

    Boolean removeShopSeller(Long sellerId, Long shopId);
}
