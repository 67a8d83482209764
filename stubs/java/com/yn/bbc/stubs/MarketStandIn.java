/*
 * Stand-in for the ynBBC cart and order services (not the real platform): each shop's cart in memory,
 * logged after each change; a member's orders come from the seed, each query those in its state.
 */
package com.yn.bbc.stubs;

import com.yn.bbc.server.cart.api.entity.CartItem;
import com.yn.bbc.server.cart.api.logic.CartLogic;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.order.api.dto.args.MyOrderQueryDTO;
import com.yn.bbc.server.market.order.api.service.OrderService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class MarketStandIn implements CartLogic, OrderService {

    private static final Logger logger = Logger.getLogger(MarketStandIn.class);
    /** shopId -> skuId -> quantity */
    public static final Map<Long, Map<Long, Integer>> carts = new ConcurrentHashMap<>();

    @Override
    public void addCart(Long skuId, Integer quantity, Long shopId) {
        carts.computeIfAbsent(shopId, id -> new ConcurrentHashMap<>()).merge(skuId, quantity, Integer::sum);
        logger.info("购物车 " + shopId + ": " + carts.get(shopId));
    }

    @Override
    public void batchAddCart(List<CartItem> cartItems, Long shopId) {
        cartItems.forEach(item -> addCart(item.getSkuId(), item.getQuantity(), shopId));
    }

    private static PageData<Map<String, Object>> orders(MyOrderQueryDTO query, String state) {
        List<Map<String, Object>> rows = (List) Store.seed("orders", Map.class, "memberId", query.getMemberId());
        rows.removeIf(order -> null != state && !state.equals(order.get("state")));
        return Store.page(rows, query);
    }

    @Override
    public PageData<Map<String, Object>> getAll(MyOrderQueryDTO query) {
        return orders(query, null);
    }

    @Override
    public PageData<Map<String, Object>> aftersaleQuery(MyOrderQueryDTO query) {
        return orders(query, "aftersale");
    }

    @Override
    public PageData<Map<String, Object>> unpaidQuery(MyOrderQueryDTO query) {
        return orders(query, "unpaid");
    }

    @Override
    public PageData<Map<String, Object>> unshippedQuery(MyOrderQueryDTO query) {
        return orders(query, "unshipped");
    }

    @Override
    public PageData<Map<String, Object>> unarrivedQuery(MyOrderQueryDTO query) {
        return orders(query, "unarrived");
    }

    @Override
    public PageData<Map<String, Object>> completedQuery(MyOrderQueryDTO query) {
        return orders(query, "completed");
    }
}
