/*
 * Serializable ad entry tied to a template id, holding a title and an image string.
 */
package com.yn.bbc.server.portal.api.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class Ad implements Serializable {

    private Long templateId;
    private String title;
    private String image;
}
