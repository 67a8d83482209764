/*
 * Paged lookup of ShopTemplate records driven by a generic QueryDTO, whose page number, size and
 * Filters list shape the returned PageData.
 */
package com.yn.bbc.server.portal.api.service;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.portal.api.entity.ShopTemplate;

public interface ShopTemplateService {

    ResponseDTO<PageData<ShopTemplate>> list(QueryDTO queryDTO);
}
