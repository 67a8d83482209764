/*
 * On every Spring context refresh, creates one shared JedisPool from the redis.host and redis.port
 * properties if none exists yet, then calls JedisManager.initCache.
 */
package com.yn.bbc.server.api.listener;

import com.yn.bbc.server.api.utils.JedisManager;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

import redis.clients.jedis.JedisPool;

/**
 * 启动时建立Redis连接池并初始化缓存
 */
@Component
public class InitializingCache implements ApplicationListener<ContextRefreshedEvent> {

    /**
     * Static, so other code can reach the pool without injection; it stays null until the first
     * refresh event arrives.
     */
    public static JedisPool jedisPool;

    @Value("${redis.host}")
    private String host;
    @Value("${redis.port}")
    private int port;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Refresh can fire more than once, so the null check keeps a single pool while initCache
        // still runs each time.
        if (null == jedisPool) {
            jedisPool = new JedisPool(host, port);
        }
        JedisManager.initCache();
    }
}
