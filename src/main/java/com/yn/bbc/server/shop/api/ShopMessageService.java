/*
 * Shop message contract: send to named shops, page all or one shop's messages, fetch, mark read
 * and remove by id.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;

public interface ShopMessageService {

    /**
     * The target shops travel in ShopMessage.shopNames, a single string rather than a list.
     */
    ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage);

    ResponseDTO<PageData<ShopMessageViewVO>> listPage(ShopMessageRequestDTO requestDTO);

    /**
     * Both page methods take ShopMessageRequestDTO, which adds a shopId to QueryDTO paging and
     * filters.
     */
    ResponseDTO<PageData<ShopMessageViewVO>> listPageByShopId(ShopMessageRequestDTO requestDTO);

    ResponseDTO<ShopMessage> get(Long id);

    ResponseDTO<Boolean> read(Long id);

    ResponseDTO<Boolean> remove(Long id);
}
