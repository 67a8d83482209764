/*
 * Serializable product teaser holding only a name and an image string, nested inside PostPosition.
 */
package com.yn.bbc.server.portal.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class PostProduct implements Serializable {

    private String name;
    private String image;
}
