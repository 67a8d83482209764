/*
 * Extends QueryDTO paging and filters with a shopId for shop message listing.
 */
package com.yn.bbc.server.shop.api.dto;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;

import lombok.Data;

@Data
public class ShopMessageRequestDTO extends QueryDTO {

    private Long shopId;
}
