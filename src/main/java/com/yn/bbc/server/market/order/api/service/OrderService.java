/*
 * Order query contract: all six methods take the same MyOrderQueryDTO and return a PageData whose
 * rows are string-keyed maps rather than typed objects, differing only in the order subset their
 * names denote.
 */
package com.yn.bbc.server.market.order.api.service;

import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.market.order.api.dto.args.MyOrderQueryDTO;

import java.util.Map;

public interface OrderService {

    PageData<Map<String, Object>> getAll(MyOrderQueryDTO query);

    PageData<Map<String, Object>> aftersaleQuery(MyOrderQueryDTO query);

    PageData<Map<String, Object>> unpaidQuery(MyOrderQueryDTO query);

    PageData<Map<String, Object>> unshippedQuery(MyOrderQueryDTO query);

    PageData<Map<String, Object>> unarrivedQuery(MyOrderQueryDTO query);

    PageData<Map<String, Object>> completedQuery(MyOrderQueryDTO query);
}
