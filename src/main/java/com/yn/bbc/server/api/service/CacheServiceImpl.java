/*
 * The "cacheService" bean, which implements CacheService by handing each call to the static
 * JedisManager helpers over Redis. get and put fail unless the named cache's config hash exists.
 * clear wipes the whole Redis server and then recreates the token config.
 */
package com.yn.bbc.server.api.service;

import com.yn.bbc.server.api.api.CacheService;
import com.yn.bbc.server.api.utils.JedisManager;

import org.springframework.stereotype.Service;

@Service("cacheService")
public class CacheServiceImpl implements CacheService {

    @Override
    public String get(String cacheName, String key) {
        return JedisManager.getValue(cacheName, key);
    }

    @Override
    public void put(String cacheName, String key, String value) {
        JedisManager.setValue(cacheName, key, value);
    }

    @Override
    public void remove(String cacheName, String key) {
        JedisManager.delkeyFromCache(cacheName, key);
    }

    @Override
    public void clear() {
        JedisManager.clear();
    }
}
