/*
 * Serializable page of results: the values on the current page plus an Integer total.
 */
package com.yn.bbc.server.common.api.dto.response.data;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PageData<T> implements Serializable {

    private List<T> values;
    private Integer total;
}
