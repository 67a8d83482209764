/*
 * Serializable shop application: shop id and name, login account and password, mobile, email,
 * verification code and an isNeedVerification flag.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopApplyDTO implements Serializable {

    private Long shopId;
    private String shopName;
    private String account;
    private String password;
    private String mobile;
    private String email;
    private String verificationCode;
    private Boolean isNeedVerification;
}
