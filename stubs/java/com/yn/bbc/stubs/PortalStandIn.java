/*
 * Stand-in for the ynBBC portal services (not the real platform): the shops' page templates and their ads,
 * navigations and post positions, read from the seed.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.ok;
import static com.yn.bbc.stubs.Store.seed;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.portal.api.entity.Ad;
import com.yn.bbc.server.portal.api.entity.Navigation;
import com.yn.bbc.server.portal.api.entity.PostPosition;
import com.yn.bbc.server.portal.api.entity.ShopTemplate;
import com.yn.bbc.server.portal.api.service.AdService;
import com.yn.bbc.server.portal.api.service.NavigationService;
import com.yn.bbc.server.portal.api.service.PostPositionService;
import com.yn.bbc.server.portal.api.service.ShopTemplateService;

import java.util.List;

public class PortalStandIn implements ShopTemplateService {

    /** the templates that meet every filter */
    @Override
    public ResponseDTO<PageData<ShopTemplate>> list(QueryDTO queryDTO) {
        List<ShopTemplate> templates = seed("templates", ShopTemplate.class, null, null);
        templates.removeIf(template -> null != queryDTO.getFilters()
                && !queryDTO.getFilters().stream().allMatch(filter -> Table.matches(template, filter.getName(), filter.getValue())));
        return ok(Store.page(templates, queryDTO));
    }

    public static class Ads implements AdService {

        @Override
        public ResponseDTO<List<Ad>> listShopTemplate(Long storeId, Long templateId) {
            return ok(seed("ads", Ad.class, "templateId", templateId));
        }
    }

    public static class Navigations implements NavigationService {

        @Override
        public ResponseDTO<List<Navigation>> listShopTemplate(Long storeId, Long templateId) {
            return ok(seed("navigations", Navigation.class, "templateId", templateId));
        }
    }

    public static class PostPositions implements PostPositionService {

        @Override
        public ResponseDTO<List<PostPosition>> listShopTemplate(Long storeId, Long templateId) {
            return ok(seed("postPositions", PostPosition.class, "templateId", templateId));
        }
    }
}
