/*
 * Serializable member address with owning memberId, contact name, mobile, address text and an
 * isDefault flag.
 */
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Addr implements Serializable {

    private Long id;
    private Long memberId;
    private String name;
    private String mobile;
    private String address;
    private Boolean isDefault;
}
