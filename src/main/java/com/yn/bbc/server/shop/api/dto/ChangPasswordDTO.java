/*
 * Serializable password change request: account id, verification code and the new password.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChangPasswordDTO implements Serializable {

    private Long accountId;
    private String verificationCode;
    private String newPassWord;
}
