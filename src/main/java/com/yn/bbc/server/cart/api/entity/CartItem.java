/*
 * Serializable cart line pairing a SKU id with its quantity, with Lombok-generated accessors.
 */
package com.yn.bbc.server.cart.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CartItem implements Serializable {

    private Long skuId;
    private Integer quantity;
}
