/*
 * Stand-in for the ynBBC shop bank account service (not the real platform): each shop's bank accounts
 * in memory, one of them its default; saving by code goes through the SMS stand-in.
 */
package com.yn.bbc.stubs;

import static com.yn.bbc.stubs.Store.ok;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.ShopBankService;
import com.yn.bbc.server.shop.api.entity.ShopBank;

import java.util.List;

public class BankStandIn implements ShopBankService {

    private static final OwnedTable<ShopBank> banks = new OwnedTable<>("shopId");

    @Override
    public ResponseDTO<List<ShopBank>> listByShopId(Long shopId) {
        return ok(banks.list(shopId, null));
    }

    @Override
    public ResponseDTO<ShopBank> get(Long id) {
        return ok(banks.get(id));
    }

    @Override
    public ResponseDTO<ShopBank> add(ShopBank bank) {
        Store.shops.get(bank.getShopId());
        bank.setVerificationCode(null);
        banks.add(bank);
        return ok(bank);
    }

    @Override
    public ResponseDTO<Boolean> saveByCode(ShopBank bank) {
        SmsStandIn.check(bank.getMobile(), bank.getVerificationCode());
        add(bank);
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> update(ShopBank bank) {
        ShopBank saved = banks.get(bank.getId());
        saved.setBankName(bank.getBankName());
        saved.setCardNo(bank.getCardNo());
        saved.setAccountName(bank.getAccountName());
        saved.setMobile(bank.getMobile());
        return ok(true);
    }

    @Override
    public ResponseDTO<Boolean> remove(Long id) {
        banks.remove(id);
        return ok(true);
    }

    @Override
    public Boolean setDefaultBank(Long id) {
        banks.setDefault(banks.get(id).getShopId(), id);
        return true;
    }

    @Override
    public ShopBank getDefaultBank(Long shopId) {
        List<ShopBank> list = banks.list(shopId, true);
        return list.isEmpty() ? null : list.get(0);
    }
}
