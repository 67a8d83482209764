/*
 * Member invoice contract with the same shape as the address one: list by member id and isDefault
 * flag, add an Invoice returning a Long id, delete or set default.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.entity.Invoice;

import java.util.List;

public interface MemberInvoiceService {

    ResponseDTO<List<Invoice>> listInvoice(Long memberId, Boolean isDefault);

    ResponseDTO<Long> addInvoice(Invoice invoice);

    ResponseDTO<Boolean> delInvoice(Long memberId, Long invoiceId);

    ResponseDTO<Boolean> setDef(Long memberId, Long invoiceId);
}
