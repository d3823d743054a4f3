/*
 * A generic one-method mapping from a key K to a value V.
 */
package com.aliyun.im;

interface Mapper<K, V> {
    V apply(K key);
}
