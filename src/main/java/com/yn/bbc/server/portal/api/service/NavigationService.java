/*
 * Same shape as AdService: listShopTemplate takes a store id and template id and returns
 * Navigation entries in a ResponseDTO.
 */
package com.yn.bbc.server.portal.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.portal.api.entity.Navigation;

import java.util.List;

public interface NavigationService {

    ResponseDTO<List<Navigation>> listShopTemplate(Long storeId, Long templateId);
}
