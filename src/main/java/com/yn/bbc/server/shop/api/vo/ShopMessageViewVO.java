/*
 * Serializable message list row: a single shopName replaces ShopMessage's shopNames, and content
 * is left out.
 */
package com.yn.bbc.server.shop.api.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ShopMessageViewVO implements Serializable {

    private Long id;
    private Long shopId;
    private String shopName;
    private String title;
    private Boolean isRead;
    private Date createTime;
}
