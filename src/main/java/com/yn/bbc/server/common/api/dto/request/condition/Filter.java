/*
 * Serializable name-value query condition; equalsTo builds one through the all-args constructor,
 * and the object records no comparison operator, only the pair.
 */
package com.yn.bbc.server.common.api.dto.request.condition;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Filter implements Serializable {

    private String name;
    private Object value;

    public static Filter equalsTo(String name, Object value) {
        return new Filter(name, value);
    }
}
