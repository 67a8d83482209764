/*
 * Returns the Ad list for a store id and template id, wrapped in a ResponseDTO.
 */
package com.yn.bbc.server.portal.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.portal.api.entity.Ad;

import java.util.List;

public interface AdService {

    ResponseDTO<List<Ad>> listShopTemplate(Long storeId, Long templateId);
}
