/*
 * Certification subject kinds: person or company.
 */
package com.yn.bbc.server.shop.api.enums;

public enum CertificationTypeEnum {

    person, company
}
