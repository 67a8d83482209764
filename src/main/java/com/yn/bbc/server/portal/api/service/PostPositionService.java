/*
 * listShopTemplate takes a store id and template id and returns PostPosition entries, each with
 * nested products, in a ResponseDTO.
 */
package com.yn.bbc.server.portal.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.portal.api.entity.PostPosition;

import java.util.List;

public interface PostPositionService {

    ResponseDTO<List<PostPosition>> listShopTemplate(Long storeId, Long templateId);
}
