/*
 * Cart endpoints that pass items to CartLogic, either one SKU with a quantity and shop, or a batch
 * parsed from a JSON array. Both reply with a null body.
 */
package com.yn.bbc.server.api.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.cart.api.entity.CartItem;
import com.yn.bbc.server.cart.api.logic.CartLogic;
import com.yn.bbc.server.cart.api.service.CartService;

import io.swagger.annotations.Api;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 前端控制器
 * </p>
 */
@Api(value = "cart", tags = "购物车API")
@Controller
@RequestMapping(method = RequestMethod.GET, value = "/api/cart")
public class CartController {
    @Resource
    CartService cartService;
    @Resource
    CartLogic cartLogic;

    /**
     * This method-level POST overrides the class-level GET mapping.
     */
    @RequestMapping(value = "/addCart", method = RequestMethod.POST)
    @ResponseBody
    public Boolean addCart(Long skuId, Integer quantity, Long shopId) {

        cartLogic.addCart(skuId, quantity, shopId);
        return null;

    }

    @RequestMapping(value = "/addCarts", method = RequestMethod.POST)
    @ResponseBody
    public Boolean addCarts(String data, Long shopId) {

        // data must be a JSON array of CartItem objects; the whole batch goes to CartLogic with a
        // single shopId.
        List<CartItem> cartItems = JSON.parseArray(data, CartItem.class);
        cartLogic.batchAddCart(cartItems, shopId);
        return null;

    }


}
