/*
 * Serializable certification application for a shop and account: a person or company
 * CertificationTypeEnum plus name and idNumber.
 */
package com.yn.bbc.server.shop.api.dto;

import com.yn.bbc.server.shop.api.enums.CertificationTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationApplyDTO implements Serializable {

    private Long shopId;
    private Long accountId;
    private CertificationTypeEnum certificationType;
    private String name;
    private String idNumber;
}
