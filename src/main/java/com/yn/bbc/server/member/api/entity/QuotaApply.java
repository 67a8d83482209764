/*
 * Serializable quota request for a shop: a requested BigDecimal amount, a free-text reason and a
 * createTime timestamp.
 */
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class QuotaApply implements Serializable {

    private Long shopId;
    private BigDecimal amount;
    private String reason;
    private Date createTime;
}
