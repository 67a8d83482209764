/*
 * Serializable shop bank card: owning shopId, bank name, card number, account name, mobile,
 * verification code and an isDefault flag.
 */
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopBank implements Serializable {

    private Long id;
    private Long shopId;
    private String bankName;
    private String cardNo;
    private String accountName;
    private String mobile;
    private String verificationCode;
    private Boolean isDefault;
}
