/*
 * Serializable operator account data: owning accountId and shopId, login account and password,
 * name and mobile.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OperatorDTO implements Serializable {

    private Long accountId;
    private Long shopId;
    private String account;
    private String password;
    private String name;
    private String mobile;
}
