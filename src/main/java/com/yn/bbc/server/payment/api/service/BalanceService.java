/*
 * Single-method contract that establishes an account for a shop id and reports success as a
 * Boolean.
 */
package com.yn.bbc.server.payment.api.service;

public interface BalanceService {

    Boolean establishAccount(Long shopId);
}
