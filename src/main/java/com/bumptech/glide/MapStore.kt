/*
 * Keys JSON elements by string: type 1 gives a concurrent map, 2 keeps insertion order, anything
 * else a HashMap; snapshot wraps the map as a JsonObject.
 */
package com.bumptech.glide

import java.util.AbstractMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class MapStore(type: Int) {

    val map: AbstractMap<String, JsonElement> = when (type) {
        1 -> ConcurrentHashMap()
        2 -> LinkedHashMap()
        else -> HashMap()
    }

    fun snapshot(): JsonObject = JsonObject(map)

    fun put(key: String, value: JsonElement): JsonElement? = map.put(key, value)
}
