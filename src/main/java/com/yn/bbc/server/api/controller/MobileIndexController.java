/*
 * Builds the mobile home page for store 1 from its mobileIndex template. The page holds the
 * template's post positions, navigations and ads, each with a fixed host prefix added to its image
 * path. The JSON string is cached in the "token" cache under mobile:index:1. Later calls return
 * that cached string until the entry is removed or the cache is cleared.
 */
package com.yn.bbc.server.api.controller;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.api.api.CacheService;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.portal.api.entity.Ad;
import com.yn.bbc.server.portal.api.entity.Navigation;
import com.yn.bbc.server.portal.api.entity.PostPosition;
import com.yn.bbc.server.portal.api.entity.ShopTemplate;
import com.yn.bbc.server.portal.api.enums.TemplateType;
import com.yn.bbc.server.portal.api.service.AdService;
import com.yn.bbc.server.portal.api.service.NavigationService;
import com.yn.bbc.server.portal.api.service.PostPositionService;
import com.yn.bbc.server.portal.api.service.ShopTemplateService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@Controller
@RequestMapping("/api/mobile")
public class MobileIndexController {

    @Resource
    private AdService adService;
    @Resource
    private PostPositionService postPositionService;
    @Resource
    private NavigationService navigationService;
    @Resource
    private ShopTemplateService shopTemplateService;

    @Resource
    private CacheService cacheService;

    @RequestMapping("/index")
    @ResponseBody
    public String mobileIndexGet() {
        // A cached page is returned as-is, so template changes appear only after the
        // mobile:index:1 entry is dropped.
        if(null != cacheService.get("token","mobile:index:1")) {
            return cacheService.get("token","mobile:index:1");
        }

        Map<String, Object> map = new HashMap<>();
        // This is null when store 1 has no mobileIndex template, and that null is then passed to
        // each of the three list queries.
        Long templateId = this.getTemplateId(1L, TemplateType.mobileIndex);

        List<PostPosition> postPositions = postPositionService.listShopTemplate(1L, templateId).getData();
        // Each post position's image and each of its products' images get the prefix. The objects
        // are changed in place before serialising.
        for(int i =0;i<postPositions.size();i++) {
            postPositions.get(i).setImage("http://203.0.113.10/h5_template/"+postPositions.get(i).getImage());
            for (int j = 0; j < postPositions.get(i).getPostProducts().size(); j++) {
                postPositions.get(i).getPostProducts().get(j).setImage("http://203.0.113.10/h5_template/"+postPositions.get(i).getPostProducts().get(j).getImage());
            }
        }

        List<Navigation> navigations = navigationService.listShopTemplate(1L, templateId).getData();
        // Navigation images get the same prefix as post positions.
        for(int i = 0;i<navigations.size();i++) {
            navigations.get(i).setImage("http://203.0.113.10/h5_template/"+navigations.get(i).getImage());
        }

        List<Ad> ads = adService.listShopTemplate(1L, templateId).getData();
        // Ad images get the same prefix.
        for(int i = 0;i<ads.size();i++) {
            ads.get(i).setImage("http://203.0.113.10/h5_template/"+ads.get(i).getImage());
        }


        map.put("postPositions", postPositions);
        map.put("navigations", navigations);
        map.put("ads", ads);

        // Serialised once, so the cached string and the returned string are identical.
        String mobileIndex = JSON.toJSONString(map);
        cacheService.put("token","mobile:index:1",mobileIndex);

        return mobileIndex;
    }

    /**
     * Filters templates by storeId and templateType and returns the first match's templateId, or
     * null if none match. When several match, the service's list order decides.
     */
    private Long getTemplateId(Long storeId, TemplateType templateType) {
        QueryDTO queryDTO = new QueryDTO();
        Filters filters = new Filters();
        filters.add(Filter.equalsTo("storeId", storeId));
        filters.add(Filter.equalsTo("templateType", templateType));
        queryDTO.setFilters(filters);

        List<ShopTemplate> mobileTemplate = shopTemplateService.list(queryDTO).getData().getValues();
        if(!mobileTemplate.isEmpty()){
            return mobileTemplate.get(0).getTemplateId();
        }
        return null;
    }
}
