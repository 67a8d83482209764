/*
 * Stand-in storage for the ynBBC backend stand-in (not the platform's own database):
 * the rows of one kind in memory, by id, in the order they were added.
 */
package com.yn.bbc.stubs;

import com.yn.bbc.server.common.api.exception.BusinessException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.beans.BeanWrapperImpl;

public class Table<T> {

    private final Map<Long, T> rows = new ConcurrentSkipListMap<>();
    private final AtomicLong ids = new AtomicLong();

    public Long add(T row) {
        Long id = ids.incrementAndGet();
        new BeanWrapperImpl(row).setPropertyValue("id", id);
        rows.put(id, row);
        return id;
    }

    public T get(Long id) {
        T row = null == id ? null : rows.get(id);
        if (null == row) {
            throw new BusinessException("记录不存在: " + id);
        }
        return row;
    }

    public T remove(Long id) {
        get(id);
        return rows.remove(id);
    }

    /** rows whose property equals the value; a null value selects every row */
    public List<T> where(String property, Object value) {
        return rows.values().stream().filter(row -> null == value || matches(row, property, value)).collect(Collectors.toList());
    }

    /** the first row whose property equals the value, or null */
    public T first(String property, Object value) {
        return null == value ? null : where(property, value).stream().findFirst().orElse(null);
    }

    static boolean matches(Object row, String property, Object value) {
        Object actual = row instanceof Map ? ((Map) row).get(property) : new BeanWrapperImpl(row).getPropertyValue(property);
        return String.valueOf(value).equals(String.valueOf(actual));
    }
}
