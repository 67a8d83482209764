/*
 * Stand-in storage for the ynBBC backend stand-in (not the platform's own database):
 * records that belong to one owner, one of them the owner's default (addresses, invoices, bank accounts).
 */
package com.yn.bbc.stubs;

import com.yn.bbc.server.common.api.exception.BusinessException;

import java.util.List;

import org.springframework.beans.BeanWrapperImpl;

public class OwnedTable<T> extends Table<T> {

    private final String owner;

    public OwnedTable(String owner) {
        this.owner = owner;
    }

    @Override
    public Long add(T row) {
        BeanWrapperImpl wrapper = new BeanWrapperImpl(row);
        Long id = super.add(row);
        if (Boolean.TRUE.equals(wrapper.getPropertyValue("isDefault"))) {
            setDefault((Long) wrapper.getPropertyValue(owner), id);
        }
        return id;
    }

    public List<T> list(Long ownerId, Boolean isDefault) {
        List<T> rows = where(owner, ownerId);
        rows.removeIf(row -> null != isDefault && !matches(row, "isDefault", isDefault));
        return rows;
    }

    /** the owner's record; another owner's record fails */
    public T owned(Long ownerId, Long id) {
        T row = get(id);
        if (!matches(row, owner, ownerId)) {
            throw new BusinessException("无权操作该记录: " + id);
        }
        return row;
    }

    public void remove(Long ownerId, Long id) {
        owned(ownerId, id);
        remove(id);
    }

    public void setDefault(Long ownerId, Long id) {
        T row = owned(ownerId, id);
        where(owner, ownerId).forEach(other -> new BeanWrapperImpl(other).setPropertyValue("isDefault", other == row));
    }
}
