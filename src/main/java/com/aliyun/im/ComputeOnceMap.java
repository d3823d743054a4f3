/*
 * Caches one value per key, building it with the supplied loader the first time getOrCreate finds
 * no entry, and lets callers drop a single entry or all entries.
 */
package com.aliyun.im;

import java.util.concurrent.ConcurrentHashMap;

public class ComputeOnceMap<K,V> {
    private final ConcurrentHashMap<K,V> cache = new ConcurrentHashMap<>();
    private final Mapper<K,V> loader;

    public ComputeOnceMap(Mapper<K, V> loader) {
        this.loader = loader;
    }

    public V remove(K key) { return cache.remove(key); }
    public void clear() { cache.clear(); }

    public V getOrCreate(K key) {
        V v = cache.get(key);
        if (v == null) {
            v = loader.apply(key);
            cache.put(key, v);
        }
        return v;
    }
}
