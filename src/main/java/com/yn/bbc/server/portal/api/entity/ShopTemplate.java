/*
 * Serializable link between a template id and a store id, tagged with a TemplateType whose only
 * value is mobileIndex.
 */
package com.yn.bbc.server.portal.api.entity;

import com.yn.bbc.server.portal.api.enums.TemplateType;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopTemplate implements Serializable {

    private Long templateId;
    private Long storeId;
    private TemplateType templateType;
}
