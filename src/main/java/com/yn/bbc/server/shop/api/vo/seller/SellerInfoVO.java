/*
 * Serializable seller profile with id, shopId, name, mobile and a list of linked Shop records.
 */
package com.yn.bbc.server.shop.api.vo.seller;

import com.yn.bbc.server.shop.api.entity.Shop;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SellerInfoVO implements Serializable {

    private Long id;
    private Long shopId;
    private String name;
    private String mobile;
    private List<Shop> shops;
}
