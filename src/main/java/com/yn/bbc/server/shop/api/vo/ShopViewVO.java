/*
 * Serializable short shop view: id, name, logo and closed flag.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopViewVO implements Serializable {

    private Long id;
    private String shopName;
    private String logo;
    private Boolean closed;
}
