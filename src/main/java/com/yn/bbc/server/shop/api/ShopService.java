/*
 * Shop contract: create from a ShopApplyDTO, close, look up by name or owning account id, page and
 * view shops at two detail levels, and update description, logo or name.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.dto.ShopRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;
import com.yn.bbc.server.shop.api.vo.ShopEditVO;
import com.yn.bbc.server.shop.api.vo.ShopViewVO;

public interface ShopService {

    ResponseDTO<ShopApplyDTO> createShop(ShopApplyDTO shopApplyDTO);

    /**
     * Returns an Integer in the envelope, unlike the Boolean results of the update methods.
     */
    ResponseDTO<Integer> closeShop(Shop shop);

    ResponseDTO<Shop> getByShopName(String shopName);

    /**
     * Returns a bare Long, outside the ResponseDTO envelope used by the other methods here.
     */
    Long getAccountIdByShopId(Long shopId);

    ResponseDTO<PageData<ShopViewVO>> listPageView(ShopRequestDTO requestDTO);

    ResponseDTO<ShopViewVO> getShopViewVO(Long shopId);

    ResponseDTO<ShopDetailVO> getShopDetailVO(Long shopId);

    ResponseDTO<Boolean> updateBase(ShopEditVO shopEditVO);

    /**
     * Takes the same ShopRequestDTO used for paging shops rather than a dedicated edit type.
     */
    ResponseDTO<Boolean> updateShopLogo(ShopRequestDTO requestDTO);

    ResponseDTO<Boolean> updateShopName(Long shopId, String shopName);
}
