/*
 * Checks the order endpoints for the member the server resolves, whose memberId is 145. myOrder
 * answers one page per state in TYPES. getOrderByType answers only the requested state, and every
 * order it lists matches that state unless the type is all.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.ApiTest;

import java.util.Collections;

import org.junit.Test;

public class OrderControllerTest extends ApiTest {

    /**
     * Six state keys; all covers every order, while each other key filters on an order's state
     * field.
     */
    private static final String[] TYPES = {"all", "aftersale", "unpaid", "unshipped", "unarrived", "completed"};

    @Test
    public void myOrderListsMember145sOrdersInEachState() {
        JSONObject orders = get("/api/order/myOrder?pageSize=1");
        // One key per type, each holding a total and a values page.
        assertEquals(TYPES.length, orders.size());
        assertEquals(6, orders.getJSONObject("all").getIntValue("total"));
        // pageSize=1 caps each values list at one entry even though the all total is 6.
        assertEquals(1, orders.getJSONObject("all").getJSONArray("values").size());
        assertEquals(2, orders.getJSONObject("unpaid").getIntValue("total"));
        assertEquals("3", get("/api/order/get").getString("cNum"));
        assertEquals("7", post("/api/order/save", "{\"cId\":7}"));
    }

    @Test
    public void getOrderByTypeAnswersThatTypesList() {
        for (String type : TYPES) {
            JSONObject orders = get("/api/order/getOrderByType?type={type}", type);
            assertEquals(Collections.singleton(type), orders.keySet());
            assertTrue(orders.getJSONObject(type).getIntValue("total") > 0);
            for (Object order : orders.getJSONObject(type).getJSONArray("values")) {
                assertEquals(145, ((JSONObject) order).getIntValue("memberId"));
                // Orders under all may have any state.
                assertTrue("all".equals(type) || type.equals(((JSONObject) order).get("state")));
            }
        }
        // A missing type answers code 500 in the body.
        assertEquals("500", get("/api/order/getOrderByType").getString("code"));
    }
}
