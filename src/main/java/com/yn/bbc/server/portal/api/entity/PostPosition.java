/*
 * Serializable template slot with a template id, title and image that also nests its own list of
 * PostProduct entries.
 */
package com.yn.bbc.server.portal.api.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class PostPosition implements Serializable {

    private Long templateId;
    private String title;
    private String image;
    private List<PostProduct> postProducts;
}
