/*
 * Stand-in for the ynBBC backend (not the real platform): the tables its services share,
 * the seed data (stubs/seed.json) of what only a running platform would hold, and the answers they build.
 */
package com.yn.bbc.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.common.api.dto.response.data.PageData;
import com.yn.bbc.server.common.api.emuns.StatusCode;
import com.yn.bbc.server.shop.api.entity.Shop;
import com.yn.bbc.server.shop.api.vo.AccountViewVO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.ClassPathResource;

public class Store {

    static final Table<Shop> shops = new Table<>();
    static final Table<AccountViewVO> accounts = new Table<>();
    private static JSONObject seed;

    static <T> ResponseDTO<T> ok(T data) {
        return ResponseDTO.newInstance(StatusCode.OK.getValue(), "成功", data);
    }

    static <T> T copy(Object from, Class<T> type) {
        return JSON.parseObject(JSON.toJSONString(from), type);
    }

    /** one page of the rows: pageNum from 1, pageSize 10 unless asked */
    static <T> PageData<T> page(List<T> rows, QueryDTO query) {
        int size = null == query.getPageSize() ? 10 : query.getPageSize();
        int from = (null == query.getPageNum() ? 0 : query.getPageNum() - 1) * size;
        PageData<T> page = new PageData<>();
        page.setValues(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
        page.setTotal(rows.size());
        return page;
    }

    /** the seed rows of one kind whose property equals the value */
    static synchronized <T> List<T> seed(String name, Class<T> type, String property, Object value) {
        if (null == seed) {
            try (InputStream in = new ClassPathResource("stubs/seed.json").getInputStream()) {
                seed = JSON.parseObject(in, JSONObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<T> rows = seed.getJSONArray(name).toJavaList(type);
        rows.removeIf(row -> null != property && !Table.matches(row, property, value));
        return rows;
    }
}
