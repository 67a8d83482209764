/*
 * Drives the admin token handshake over HTTP. A code is stored through setCode, then exchanged
 * with an app id and secret for an access token whose interface list depends on the app. Each code
 * works once, so it is set again before the next exchange. /admin/code redirects to the system
 * code endpoint, passing the app's credentials and the setCode callback.
 */
package com.yn.bbc.server.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.ApiTest;
import com.yn.bbc.server.api.service.CacheServiceImpl;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class AdminControllerTest extends ApiTest {

    private static final String TOKEN = "/admin/token?appid={appid}&secret={secret}&code={code}";

    @Test
    public void setCodeThenTokenGivesTheAppsInterfaces() throws Exception {
        assertEquals("succ", text("/admin/setCode?code=c1").trim());
        JSONObject token = get(TOKEN, "ynbbc-admin", "admin-secret", "c1");
        assertEquals("200", token.getString("code"));
        assertEquals("member,order,shop", token.getString("interfaces"));
        // The issued access_token is stored as a key in the token cache.
        assertNotNull(new CacheServiceImpl().get("token", token.getString("access_token")));
        // Reusing c1 fails with 400, so a successful exchange consumes the code.
        assertEquals("400", get(TOKEN, "ynbbc-admin", "admin-secret", "c1").getString("code"));
        text("/admin/setCode?code=c1");
        // Replacing token with access_token in the path reaches an equivalent endpoint, which
        // gives the mobile app its own interface list.
        assertEquals("cart,mobile", get(TOKEN.replace("token", "access_token"), "ynbbc-mobile", "mobile-secret", "c1").getString("interfaces"));

        HttpURLConnection code = (HttpURLConnection) new URL(API + "/admin/code").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        code.setInstanceFollowRedirects(false);
        assertEquals(302, code.getResponseCode());
        assertEquals("http://127.0.0.1:20880/system/code?appid=ynbbc-admin&secret=admin-secret&redirect_url=http://127.0.0.1:8080/admin/setCode",
                code.getHeaderField("Location"));
    }

    @Test
    public void wrongSecretUnsetCodeOrUnknownAppAnswer400() {
        text("/admin/setCode?code=c2");
        // A wrong secret, a code never set and an unknown app id each answer code 400; the unknown
        // app also carries a fixed message.
        assertEquals("400", get(TOKEN, "ynbbc-admin", "wrong", "c2").getString("code"));
        assertEquals("400", get(TOKEN, "ynbbc-admin", "admin-secret", "never-set").getString("code"));
        assertEquals("错误请求,协议格式不正确", get(TOKEN, "no-such-app", "admin-secret", "c2").getString("message"));
        assertEquals("400", get(TOKEN, "no-such-app", "admin-secret", "c2").getString("code"));
    }
}
