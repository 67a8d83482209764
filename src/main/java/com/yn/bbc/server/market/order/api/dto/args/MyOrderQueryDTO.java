/*
 * QueryDTO subclass adding a memberId filter, with Lombok-generated accessors, equals and
 * toString.
 */
package com.yn.bbc.server.market.order.api.dto.args;

import com.yn.bbc.server.common.api.dto.request.QueryDTO;

import lombok.Data;

@Data
public class MyOrderQueryDTO extends QueryDTO {

    private Long memberId;
}
