/*
 * Stand-in for the ynBBC member services (not the real platform): customers, addresses and invoices in memory;
 * a shop's quota and its changes come from the seed, quota applications are kept per shop.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.ok;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.member.api.MemberAccountService;
import com.yn.bbc.server.member.api.MemberAddrService;
import com.yn.bbc.server.member.api.MemberInvoiceService;
import com.yn.bbc.server.member.api.MemberQuotaService;
import com.yn.bbc.server.member.api.dto.account.CustomerDTO;
import com.yn.bbc.server.member.api.entity.Addr;
import com.yn.bbc.server.member.api.entity.Invoice;
import com.yn.bbc.server.member.api.entity.Quota;
import com.yn.bbc.server.member.api.entity.QuotaApply;
import com.yn.bbc.server.member.api.entity.QuotaLog;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemberStandIn implements MemberAccountService, MemberQuotaService {

    private static final Table<CustomerDTO> customers = new Table<>();
    private static final Map<Long, QuotaApply> quotaApplies = new ConcurrentHashMap<>();

    @Override
    public CustomerDTO getCustomer(Long id) {
        return customers.get(id);
    }

    @Override
    public Long saveCustomer(CustomerDTO dto) {
        return customers.add(dto);
    }

    @Override
    public Quota getShopAccountQuota(Long shopId) {
        return Store.seed("quotas", Quota.class, "shopId", shopId).stream().findFirst().orElse(null);
    }

    @Override
    public Boolean saveQuotaApply(QuotaApply apply, Long shopId) {
        apply.setShopId(Store.shops.get(shopId).getId());
        apply.setCreateTime(new Date());
        quotaApplies.put(shopId, apply);
        return true;
    }

    @Override
    public QuotaApply infoQuotaApply(Long shopId) {
        return quotaApplies.get(shopId);
    }

    @Override
    public List<QuotaLog> listQuotaLog(Long shopId) {
        return Store.seed("quotaLogs", QuotaLog.class, "shopId", shopId);
    }

    public static class Addrs implements MemberAddrService {

        private static final OwnedTable<Addr> addrs = new OwnedTable<>("memberId");

        @Override
        public ResponseDTO<List<Addr>> listAddr(Long memberId, Boolean isDefault) {
            return ok(addrs.list(memberId, isDefault));
        }

        @Override
        public ResponseDTO<Long> addAddr(Addr addr) {
            return ok(addrs.add(addr));
        }

        @Override
        public ResponseDTO<Boolean> delAddr(Long memberId, Long addrId) {
            addrs.remove(memberId, addrId);
            return ok(true);
        }

        @Override
        public ResponseDTO<Boolean> setDef(Long memberId, Long addrId) {
            addrs.setDefault(memberId, addrId);
            return ok(true);
        }
    }

    public static class Invoices implements MemberInvoiceService {

        private static final OwnedTable<Invoice> invoices = new OwnedTable<>("memberId");

        @Override
        public ResponseDTO<List<Invoice>> listInvoice(Long memberId, Boolean isDefault) {
            return ok(invoices.list(memberId, isDefault));
        }

        @Override
        public ResponseDTO<Long> addInvoice(Invoice invoice) {
            return ok(invoices.add(invoice));
        }

        @Override
        public ResponseDTO<Boolean> delInvoice(Long memberId, Long invoiceId) {
            invoices.remove(memberId, invoiceId);
            return ok(true);
        }

        @Override
        public ResponseDTO<Boolean> setDef(Long memberId, Long invoiceId) {
            invoices.setDefault(memberId, invoiceId);
            return ok(true);
        }
    }
}
