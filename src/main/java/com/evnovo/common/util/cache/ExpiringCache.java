/*
 * A map whose entries expire a fixed time after they were put. get drops and misses an expired
 * entry. Synchronized, because replies fill it from their own threads.
 */
package com.evnovo.common.util.cache;

import java.util.HashMap;

public class ExpiringCache {

    private final long ttl;
    private final HashMap<Object, Object[]> entries = new HashMap<Object, Object[]>();

    public ExpiringCache(long ttlMillis) {
        this.ttl = ttlMillis;
    }

    public synchronized Object get(Object key) {
        Object[] e = entries.get(key);
        if (e == null) return null;
        if (System.currentTimeMillis() - (Long) e[1] >= ttl) {
            entries.remove(key);
            return null;
        }
        return e[0];
    }

    public synchronized void put(Object key, Object value) {
        entries.put(key, new Object[] { value, System.currentTimeMillis() });
    }

    public synchronized void remove(Object key) {
        entries.remove(key);
    }
}
