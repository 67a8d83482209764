/*
 * Serializable pairing of one AccountViewVO with a ShopViewVO.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopAccountIndexVO implements Serializable {

    private AccountViewVO account;
    private ShopViewVO shop;
}
