/*
 * Shop entry application contract: apply takes and returns a ShopApplyDTO, listPage pages
 * Enterapply records, get fetches one by id, and handle takes an Enterapply and returns the
 * handled record.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.EnterapplyRequestDTO;
import com.yn.bbc.server.shop.api.dto.ShopApplyDTO;
import com.yn.bbc.server.shop.api.entity.Enterapply;

public interface EnterapplyService {

    ResponseDTO<ShopApplyDTO> apply(ShopApplyDTO shopApplyDTO);

    ResponseDTO<PageData<Enterapply>> listPage(EnterapplyRequestDTO requestDTO);

    ResponseDTO<Enterapply> get(Long id);

    ResponseDTO<Enterapply> handle(Enterapply requestDTO);
}
