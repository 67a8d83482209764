/*
 * Posts cart additions for shop 9 and reads MarketStandIn.carts to check that quantities add up
 * per sku.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yn.bbc.server.ApiTest;
import com.yn.bbc.stubs.MarketStandIn;

import org.junit.Test;

public class CartControllerTest extends ApiTest {

    @Test
    public void cartAdditionsReachTheShopsCart() {
        assertNull(post("/api/cart/addCart?skuId=11&quantity=2&shopId=9", null));
        // addCarts takes its items as a JSON array in the data parameter; sku 11 ends at 2 + 1 = 3
        // and sku 12 at 5.
        post("/api/cart/addCarts?shopId=9&data={data}", null, "[{\"skuId\":11,\"quantity\":1},{\"skuId\":12,\"quantity\":5}]");
        assertEquals(Integer.valueOf(3), MarketStandIn.carts.get(9L).get(11L));
        assertEquals(Integer.valueOf(5), MarketStandIn.carts.get(9L).get(12L));
    }
}
