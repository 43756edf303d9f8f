/*
 * Caches one value per serial descriptor, kept in a per-descriptor inner map under a private key
 * object, and computes it on demand. The outer map is a read-only copy of a MapStore's map, a
 * ConcurrentHashMap for type 2, or otherwise a HashMap.
 */
package com.bumptech.glide

import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class DescriptorCache {

    val cache: MutableMap<Any?, Any?>

    constructor(store: MapStore) {
        cache = Collections.unmodifiableMap(HashMap<Any?, Any?>(store.map))
    }

    constructor(type: Int) {
        cache = if (type != 2) HashMap() else ConcurrentHashMap<Any?, Any?>(1)
    }

    fun get(descriptor: SerialDescriptor): Any? {
        val key = Key
        return cache[descriptor]?.let { it as Map<*, *> }?.get(key)
    }

    /**
     * Returns any stored value; otherwise runs compute, creates the descriptor's inner map if
     * absent, stores the result there and returns it.
     */
    fun getOrCompute(descriptor: SerialDescriptor, compute: () -> Any?): Any? {
        val key = Key
        return get(descriptor) ?: run {
            val value = compute.invoke()
            val map = (cache.getOrPut(descriptor) { ConcurrentHashMap<Any, Any>(1) } as MutableMap<Any?, Any?>)
            map[key] = value
            value
        }
    }

    /** The one key under which a descriptor's value is kept. */
    private object Key
}
