/*
 * Serializable decision on a certification record: its id and a new Integer status.
 */
package com.yn.bbc.server.shop.api.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class CertificationHandleDTO implements Serializable {

    private Long id;
    private Integer status;
}
