/*
 * Shop bank card contract: list by shop, fetch, add, saveByCode, update and remove return
 * ResponseDTO, while setDefaultBank and getDefaultBank return bare values.
 */
package com.yn.bbc.server.shop.api;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.shop.api.entity.ShopBank;

import java.util.List;

public interface ShopBankService {

    ResponseDTO<List<ShopBank>> listByShopId(Long shopId);

    ResponseDTO<ShopBank> get(Long id);

    ResponseDTO<ShopBank> add(ShopBank bank);

    ResponseDTO<Boolean> saveByCode(ShopBank bank);

    ResponseDTO<Boolean> update(ShopBank bank);

    ResponseDTO<Boolean> remove(Long id);

    Boolean setDefaultBank(Long id);

    ShopBank getDefaultBank(Long shopId);
}
