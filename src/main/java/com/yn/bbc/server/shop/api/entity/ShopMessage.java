/*
 * Serializable shop message; shopNames holds the target shop names as one string, alongside title,
 * content, isRead and createTime.
 */
package com.yn.bbc.server.shop.api.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ShopMessage implements Serializable {

    private Long id;
    private Long shopId;
    private String shopNames;
    private String title;
    private String content;
    private Boolean isRead;
    private Date createTime;
}
