/*
 * Serializable login result: account id, shop id and name.
 */
package com.yn.bbc.server.shop.api.vo.loginresult;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopLoginResultVO implements Serializable {

    private Long accountId;
    private Long shopId;
    private String name;
}
