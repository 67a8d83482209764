/*
 * Static Redis helper built on a JedisPool taken from InitializingCache. A named cache is a Redis
 * hash that holds the "time" and "random" expiry settings. Its entries are plain string keys of
 * the form "cacheName:key". Each method borrows a Jedis and closes it in a finally block, which
 * returns it to the pool. getValue and setValue read the hash first, and clear recreates the token
 * hash after flushing everything.
 */
package com.yn.bbc.server.api.utils;

import com.yn.bbc.server.api.listener.InitializingCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.exceptions.JedisException;

public class JedisManager {

    /**
     * This can be null at class load if InitializingCache has not yet built its pool, so getJedis
     * reads it again.
     */
    private static JedisPool jedisPool = InitializingCache.jedisPool;

    /**
     * Returns null while no pool is set. Pool failures are rethrown as a RuntimeException whose
     * message includes the cause.
     */
    public static synchronized Jedis getJedis() {
        Jedis jedis = null;
        try {
            if (null == jedisPool) {
                jedisPool = InitializingCache.jedisPool;
            }
            if (null != jedisPool) {
                jedis = jedisPool.getResource();
            }
        } catch (JedisException e) {
            throw new RuntimeException(e.getMessage() + "cause" + e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage() + "cause" + e.getCause());
        }
        return jedis;
    }

    public static Map<String, String> getCache(String cacheName) {
        Jedis jedis = getJedis();
        try {
            // Throws when the config hash for cacheName does not exist.
            if (!jedis.exists(cacheName)) {
                throw new RuntimeException("Cache is not exist! CacheName:" + cacheName);
            }
            return jedis.hgetAll(cacheName);
        } finally {
            jedis.close();
        }
    }

    public static String getValue(String cacheName, String key) {
        // fails if the cache is not configured
        getCache(cacheName);
        Jedis jedis = getJedis();
        try {
            return jedis.get(cacheName + ":" + key);
        } finally {
            jedis.close();
        }
    }

    public static void setValue(String cacheName, String key, String value) {
        Map<String, String> attribute = getCache(cacheName);
        Jedis jedis = getJedis();
        try {
            jedis.set(cacheName + ":" + key, value);
            String time = attribute.get("time");
            String random = attribute.get("random");
            Random r = new Random();
            // The key lives for time seconds plus a random extra of 0 to random-1 seconds. With
            // time 86400 and random 600, expiry falls between 86400 and 86999 seconds. random must
            // be a positive integer, otherwise parseInt or nextInt throws.
            int expireTime = Integer.valueOf(time) + r.nextInt(Integer.valueOf(random));
            jedis.expire(cacheName + ":" + key, expireTime);
        } finally {
            jedis.close();
        }
    }

    public static void delkeyFromCache(String cacheName, String key) {
        Jedis jedis = getJedis();
        try {
            jedis.del(cacheName + ":" + key);
        } finally {
            jedis.close();
        }
    }

    public static void clear() {
        Jedis jedis = getJedis();
        try {
            // flushAll deletes every key in every database on the server, including the cache
            // config hashes.
            jedis.flushAll();
        } finally {
            jedis.close();
        }
        // Recreating the config right away keeps later getValue and setValue calls on "token" from
        // throwing.
        initCache();

    }

    /**
     * Registers only the "token" cache, with a base lifetime of 86400 seconds plus up to 599
     * random seconds. hmset overwrites those two fields if they already exist.
     */
    public static void initCache() {
        Jedis jedis = getJedis();
        try {
            String timeToLiveSeconds = "86400";
            String random = "600";
            Map<String, String> map = new HashMap<String, String>();
            map.put("time", timeToLiveSeconds);
            map.put("random", random);
            jedis.hmset("token", map);
        } finally {
            jedis.close();
        }
    }

}
