/*
 * Serializable certification view carrying CertificationApplyDTO's fields plus the record id and
 * an Integer status.
 */
package com.yn.bbc.server.shop.api.vo;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationViewVO implements Serializable {

    private Long id;
    private Long shopId;
    private Long accountId;
    private CertificationTypeEnum certificationType;
    private String name;
    private String idNumber;
    private Integer status;
}
