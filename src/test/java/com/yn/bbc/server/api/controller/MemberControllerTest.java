/*
 * Exercises the member endpoints end to end: a filtered paged list, save followed by get, and the
 * answers of delete and update.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.yn.bbc.server.ApiTest;

import org.junit.Test;

public class MemberControllerTest extends ApiTest {

    @Test
    public void membersAreListedSavedAndFound() {
        // Page 2 of size 2 must hold two rows, so the filtered set has at least four members.
        JSONArray page = JSON.parseArray(text("/api/member/list?name=王五&pageSize=2&pageNum=2"));
        assertEquals(2, page.size());
        assertEquals(30, page.getJSONObject(0).getIntValue("sumNum"));
        assertEquals("广东省珠海市", page.getJSONObject(1).getString("region"));

        // save answers the new id as plain text, which get then looks up.
        String id = post("/api/member/save?name=赵六&phone=13000000001", null);
        assertEquals("赵六", get("/api/member/get?id={id}", id).getString("name"));
        // An unknown id answers code 400 in the body.
        assertEquals("400", get("/api/member/get?id=9999").getString("code"));
        assertEquals("7", text("/api/member/delete?id=7"));
        assertEquals("1", post("/api/member/update?id=7&name=x", null));
    }
}
