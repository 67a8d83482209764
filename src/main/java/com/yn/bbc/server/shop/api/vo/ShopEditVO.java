/*
 * Serializable edit request carrying a shop id and its new description.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopEditVO implements Serializable {

    private Long shopId;
    private String description;
}
