/*
 * Template kinds; mobileIndex is the only constant, and ShopTemplate.templateType holds it.
 */
package com.yn.bbc.server.portal.api.enums;

public enum TemplateType {

    mobileIndex
}
