package com.bumptech.glide

import java.util.AbstractMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kf.j_2
import kf.u

class MapStore(type: Int) {

    /**
     * Type 1 gives a thread-safe map, type 2 keeps insertion order, and any other value gives a
     * plain HashMap.
     */
    val map: AbstractMap<String, j_2> = when (type) {
        1 -> ConcurrentHashMap()
        2 -> LinkedHashMap()
        else -> HashMap()
    }

    fun snapshot(): u = u(map)

    fun put(key: String, value: j_2): j_2? = map.put(key, value)
}
