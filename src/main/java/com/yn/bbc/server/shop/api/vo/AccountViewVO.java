/*
 * Serializable account view: id, shopId, login account, name, mobile and email, with no password
 * field.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class AccountViewVO implements Serializable {

    private Long id;
    private Long shopId;
    private String account;
    private String name;
    private String mobile;
    private String email;
}
