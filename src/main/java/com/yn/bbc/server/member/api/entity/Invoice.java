/*
 * Serializable member invoice title with tax number, owning memberId and an isDefault flag.
 */
package com.yn.bbc.server.member.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Invoice implements Serializable {

    private Long id;
    private Long memberId;
    private String title;
    private String taxNo;
    private Boolean isDefault;
}
