/*
 * Serializable paged query request carrying page number, page size and a Filters list of
 * name-value conditions; Lombok generates accessors.
 */
package com.yn.bbc.server.common.api.dto.request;

import com.yn.bbc.server.common.api.dto.request.condition.Filters;

import java.io.Serializable;

import lombok.Data;

@Data
public class QueryDTO implements Serializable {

    private Integer pageNum;
    private Integer pageSize;
    private Filters filters;
}
