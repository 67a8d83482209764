/*
 * Serializable customer record with id, name, phone, region, address and remark strings; Lombok
 * generates accessors and equality.
 */
package com.yn.bbc.server.member.api.dto.account;

import java.io.Serializable;

import lombok.Data;

@Data
public class CustomerDTO implements Serializable {

    private Long id;
    private String name;
    private String phone;
    private String region;
    private String address;
    private String remark;
}
