/*
 * Stand-in for the ynBBC shop message service (not the real platform): the messages sent to shops, in memory.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.ok;
import static com.yn.bbc.stubs.Store.shops;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.exception.BusinessException;
import com.yn.bbc.server.shop.api.ShopMessageService;
import com.yn.bbc.server.shop.api.dto.ShopMessageRequestDTO;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.entity.ShopMessage;
import com.yn.bbc.server.shop.api.vo.ShopMessageViewVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class MessageStandIn implements ShopMessageService {

    private static final Table<ShopMessage> messages = new Table<>();

    /** one message to each named shop (names split by commas); an unknown name sends none */
    @Override
    public ResponseDTO<Boolean> sendMsgByShopNames(ShopMessage shopMessage) {
        List<Shop> to = new ArrayList<>();
        for (String name : shopMessage.getShopNames().split(",")) {
            Shop shop = shops.first("shopName", name.trim());
            if (null == shop) {
                throw new BusinessException("店铺不存在: " + name);
            }
            to.add(shop);
        }
        for (Shop shop : to) {
            ShopMessage message = Store.copy(shopMessage, ShopMessage.class);
            message.setShopId(shop.getId());
            message.setIsRead(false);
            message.setCreateTime(new Date());
            messages.add(message);
        }
        return ok(true);
    }

    @Override
    public ResponseDTO<PageData<ShopMessageViewVO>> listPage(ShopMessageRequestDTO requestDTO) {
        return ok(Store.page(views(messages.where("id", null)), requestDTO));
    }

    @Override
    public ResponseDTO<PageData<ShopMessageViewVO>> listPageByShopId(ShopMessageRequestDTO requestDTO) {
        return ok(Store.page(views(messages.where("shopId", shops.get(requestDTO.getShopId()).getId())), requestDTO));
    }

    private static List<ShopMessageViewVO> views(List<ShopMessage> list) {
        return list.stream().map(message -> {
            ShopMessageViewVO view = Store.copy(message, ShopMessageViewVO.class);
            view.setShopName(shops.get(message.getShopId()).getShopName());
            return view;
        }).collect(Collectors.toList());
    }

    @Override
    public ResponseDTO<ShopMessage> get(Long id) {
        return ok(messages.get(id));
    }

    @Override
    public ResponseDTO<Boolean> read(Long id) {
        messages.get(id).setIsRead(true);
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        messages.remove(id);
        return ok(true);
    }
}
