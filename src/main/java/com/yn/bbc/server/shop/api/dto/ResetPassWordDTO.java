/*
 * Serializable reset request: account, verification code and new password.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ResetPassWordDTO implements Serializable {

    private String account;
    private String verificationCode;
    private String newPassWord;
}
