/*
 * Generic serializable response envelope holding a string code, a message and a typed data
 * payload; newInstance is a static factory over the all-args constructor, and a no-args
 * constructor also exists.
 */
package com.yn.bbc.server.common.api.dto.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseDTO<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public static <T> ResponseDTO<T> newInstance(String code, String message, T data) {
        return new ResponseDTO<>(code, message, data);
    }
}
