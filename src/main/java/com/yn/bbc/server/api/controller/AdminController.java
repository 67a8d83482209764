/*
 * Issues access tokens through a two-step code exchange backed by the "token" cache. setCode
 * registers a code by storing "y" under it. getToken and getAccessToken accept a registered code,
 * load the user for the appid from the cache or UserService, and check the secret. On success they
 * cache a fresh token with the user's interface names. getCode redirects to the configured code
 * URL with the app credentials as query parameters.
 */
package com.yn.bbc.server.api.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.api.api.CacheService;
import com.yn.bbc.server.system.api.api.entity.Interfaces;
import com.yn.bbc.server.system.api.api.entity.User;
import com.yn.bbc.server.system.api.api.service.UserService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@Controller
@RequestMapping("/admin")
public class AdminController {

    @Resource(name="apiUserService")
    private UserService userService;
    @Resource(name="cacheService")
    private CacheService cacheService;

    @Value("${commonAttribute.codeUrl}")
    private String codeUrl;
    @Value("${commonAttribute.tokenUrl}")
    private String tokenUrl;
    @Value("${commonAttribute.appid}")
    private String appid;
    @Value("${commonAttribute.secret}")
    private String secret;
    @Value("${commonAttribute.redirectUrl}")
    private String redirectUrl;

    @RequestMapping("/code")
    public String getCode(HttpServletRequest request) {
        // codeUrl must already end with a query separator, because "appid=" is appended to it
        // directly.
        return "redirect:"+codeUrl
                +"appid="+appid
                +"&secret="+secret
                +"&redirect_url="+redirectUrl;
    }

    @RequestMapping("/token")
    @ResponseBody
    public Map<String,String> getToken(HttpServletRequest request) throws IOException {
        String appid = request.getParameter("appid");
        String code = request.getParameter("code");
        String secret = request.getParameter("secret");
        return getToken(appid,secret,code);
    }

    @RequestMapping("/setCode")
    public String setCode(HttpServletRequest request) throws IOException {
        String code = request.getParameter("code");
        // Stores the marker value that getToken checks; registering the same code again just
        // overwrites the entry.
        cacheService.put("token",code,"y");
        return "succ";
    }

    @RequestMapping("/access_token")
    @ResponseBody
    public Map<String,String> getAccessToken(HttpServletRequest request, ModelMap model) throws IOException {
        String appid = request.getParameter("appid");
        String code = request.getParameter("code");
        String secret = request.getParameter("secret");
        return getToken(appid,secret,code);
    }

    /**
     * Starts from a 400 error map and overwrites it only on success, so every failure returns the
     * same error with an empty token and empty interfaces.
     */
    private Map<String,String> getToken(String appid, String secret, String code) {
        Map<String,String> map = new HashMap<>();
        map.put("code","400");
        map.put("message","错误请求,协议格式不正确");
        map.put("access_token","");
        map.put("interfaces","");
        // A null, empty or unregistered code fails here, before any user lookup.
        if("".equals(code) || null == code || !"y".equals(cacheService.get("token",code))) {
            return map;
        }else {
            User user=null;
            String userJson = cacheService.get("token",appid);
            // Users are cached as JSON under their appid after the first service lookup. A null
            // user is not cached, so an unknown appid reaches the service on every call.
            if(null != userJson) {
                user = JSON.parseObject(userJson, User.class);
                System.out.println(user.getAppid());
            }else {
                user = userService.getByAppid(appid).getData();
                if(null != user) cacheService.put("token",appid,JSON.toJSONString(user));
            }
            if(null != user && null != secret && secret.equals(user.getSecret())) {
                String access_token = UUID.randomUUID().toString().replaceAll("-", "");
                // Interface names are joined with commas and no trailing separator, so [read,
                // write] gives "read,write" and an empty list gives "".
                List<Interfaces> interfaces = new ArrayList<>(user.getInterfaces());
                StringBuilder sb = new StringBuilder("");
                for(int i=0;i<interfaces.size();i++) {
                    sb.append(interfaces.get(i).getName());
                    if(i!=interfaces.size()-1) sb.append(",");
                }
                map.put("code","200");
                map.put("message","请求成功");
                map.put("access_token",access_token);
                map.put("interfaces",sb.toString());
                // The whole response map is cached under the new token, and the code is removed so
                // it cannot be exchanged twice. A wrong secret skips this step, leaving the code
                // usable for another try.
                cacheService.put("token",access_token, JSON.toJSONString(map));
                cacheService.remove("token",code);
            }
        }
        return map;
    }


}
