/*
 * Serializable wrapper around one name string, listed inside User.
 */
package com.yn.bbc.server.system.api.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Interfaces implements Serializable {

    private String name;
}
