/*
 * Serializable per-shop quota holding amount and usedAmount as BigDecimal, so sums avoid binary
 * floating-point rounding.
 */
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class Quota implements Serializable {

    private Long shopId;
    private BigDecimal amount;
    private BigDecimal usedAmount;
}
