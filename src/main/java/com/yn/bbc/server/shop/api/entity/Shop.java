/*
 * Serializable shop record: id, name, logo, description, owning accountId and a closed flag.
 */
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Shop implements Serializable {

    private Long id;
    private String shopName;
    private String logo;
    private String description;
    private Long accountId;
    private Boolean closed;
}
