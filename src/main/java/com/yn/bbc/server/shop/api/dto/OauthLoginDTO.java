/*
 * Serializable login exchange holding account and password alongside accountId and accessToken;
 * oauthLogin uses it as both argument and result type.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OauthLoginDTO implements Serializable {

    private String account;
    private String password;
    private Long accountId;
    private String accessToken;
}
