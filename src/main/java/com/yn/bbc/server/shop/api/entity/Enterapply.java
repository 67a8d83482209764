/*
 * Serializable entry application record: id, requested shop name, account, mobile and an Integer
 * status.
 */
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Enterapply implements Serializable {

    private Long id;
    private String shopName;
    private String account;
    private String mobile;
    private Integer status;
}
