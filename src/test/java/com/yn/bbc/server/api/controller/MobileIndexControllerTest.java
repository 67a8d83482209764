/*
 * Checks that the mobile index is built from store 1's template, with image names prefixed by
 * PREFIX. The built page is then cached under mobile:index:1 in the token cache and served from
 * there. Both steps are seen through the same cache the server uses, reached with an in-process
 * CacheServiceImpl.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.ApiTest;
import com.yn.bbc.server.api.api.CacheService;
import com.yn.bbc.server.api.service.CacheServiceImpl;

import org.junit.Test;

public class MobileIndexControllerTest extends ApiTest {

    private static final String PREFIX = "http://203.0.113.10/h5_template/";

    @Test
    public void indexIsBuiltFromStore1sTemplateThenServedFromTheCache() {
        CacheService cache = new CacheServiceImpl();
        // Removing the key first forces a fresh build rather than a page cached by an earlier run.
        cache.remove("token", "mobile:index:1");
        String page = text("/api/mobile/index");
        JSONObject index = JSON.parseObject(page);
        assertEquals(PREFIX + "spring.png", index.getJSONArray("ads").getJSONObject(0).getString("image"));
        assertEquals(PREFIX + "cart.png", index.getJSONArray("navigations").getJSONObject(1).getString("image"));
        JSONObject position = index.getJSONArray("postPositions").getJSONObject(0);
        assertEquals(PREFIX + "new.png", position.getString("image"));
        assertEquals(PREFIX + "honey.png", position.getJSONArray("postProducts").getJSONObject(1).getString("image"));
        assertEquals(2, index.getJSONArray("postPositions").size());
        // The cache must hold the exact response text, not a re-serialized copy.
        assertEquals(page, cache.get("token", "mobile:index:1"));

        // Planting a different value shows the endpoint returns the cached text verbatim without
        // rebuilding.
        cache.put("token", "mobile:index:1", "{\"cached\":true}");
        assertEquals("{\"cached\":true}", text("/api/mobile/index"));
    }
}
