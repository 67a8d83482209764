/*
 * Serializable recovery payload shared by the mobile and email flows; time and key are the same
 * strings findPswByEmailCheck takes.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class FindPasswordDTO implements Serializable {

    private String account;
    private String mobile;
    private String email;
    private String verificationCode;
    private String newPassWord;
    private String time;
    private String key;
}
