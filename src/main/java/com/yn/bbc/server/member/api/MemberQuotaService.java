/*
 * Shop quota contract keyed by shop id: fetch the Quota, save and read back a QuotaApply, and list
 * QuotaLog entries, all as bare values rather than ResponseDTO.
 */
package com.yn.bbc.server.member.api;

import com.yn.bbc.server.member.api.entity.Quota;
import com.yn.bbc.server.member.api.entity.QuotaApply;
import com.yn.bbc.server.member.api.entity.QuotaLog;

import java.util.List;

public interface MemberQuotaService {

    Quota getShopAccountQuota(Long shopId);

    Boolean saveQuotaApply(QuotaApply apply, Long shopId);

    QuotaApply infoQuotaApply(Long shopId);

    List<QuotaLog> listQuotaLog(Long shopId);
}
