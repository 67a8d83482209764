/*
 * Shop certification contract: apply submits a person or company CertificationApplyDTO, listPage
 * pages CertificationViewVO rows, getCertification returns a ShopDetailVO with nested
 * certification for a shop and account, and handle sets a record's status by id.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.shop.api.dto.CertificationApplyDTO;
import com.yn.bbc.server.shop.api.dto.CertificationHandleDTO;
import com.yn.bbc.server.shop.api.dto.CertificationRequestDTO;
import com.yn.bbc.server.shop.api.vo.CertificationViewVO;
import com.yn.bbc.server.shop.api.vo.ShopDetailVO;

public interface CertificationService {

    ResponseDTO<Boolean> apply(CertificationApplyDTO requestDTO);

    ResponseDTO<PageData<CertificationViewVO>> listPage(CertificationRequestDTO requestDTO);

    ResponseDTO<ShopDetailVO> getCertification(Long shopId, Long accountId);

    ResponseDTO<Boolean> handle(CertificationHandleDTO requestDTO);
}
