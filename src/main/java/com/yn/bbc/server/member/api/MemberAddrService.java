/*
 * Member address contract: list by member id and isDefault flag, add an Addr returning a Long id,
 * and delete or set default by member and address id.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.entity.Addr;

import java.util.List;

public interface MemberAddrService {

    ResponseDTO<List<Addr>> listAddr(Long memberId, Boolean isDefault);

    ResponseDTO<Long> addAddr(Addr addr);

    ResponseDTO<Boolean> delAddr(Long memberId, Long addrId);

    ResponseDTO<Boolean> setDef(Long memberId, Long addrId);
}
