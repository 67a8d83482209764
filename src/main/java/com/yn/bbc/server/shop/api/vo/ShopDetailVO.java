/*
 * Serializable shop detail: the same fields as Shop plus a nested CertificationViewVO.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopDetailVO implements Serializable {

    private Long id;
    private String shopName;
    private String logo;
    private String description;
    private Long accountId;
    private Boolean closed;
    private CertificationViewVO certification;
}
