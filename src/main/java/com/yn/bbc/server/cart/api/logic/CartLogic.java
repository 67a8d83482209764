/*
 * Contract for adding either one SKU and quantity, or a list of CartItem entries, under a shop id.
 */
package com.yn.bbc.server.cart.api.logic;

import com.yn.bbc.server.cart.api.entity.CartItem;

import java.util.List;

public interface CartLogic {

    void addCart(Long skuId, Integer quantity, Long shopId);

    void batchAddCart(List<CartItem> cartItems, Long shopId);
}
