/*
 * Service contract that loads a CustomerDTO by a Long id and saves one, returning a Long.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.member.api.dto.account.CustomerDTO;

public interface MemberAccountService {

    CustomerDTO getCustomer(Long id);

    Long saveCustomer(CustomerDTO dto);
}
