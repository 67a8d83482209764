/*
 * Serializable record keyed by appid, holding a secret and a list of Interfaces entries.
 */
package com.yn.bbc.server.system.api.api.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class User implements Serializable {

    private String appid;
    private String secret;
    private List<Interfaces> interfaces;
}
