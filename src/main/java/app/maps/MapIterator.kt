/*
 * Walks an ArrayMap by index and yields a different view per type: 0 gives a MapEntry, 1 gives the
 * key, and any other type gives the value at that index.
 */
package app.maps

import app.collections.AbstractMapIterator

internal class MapIterator(
    map: ArrayMap,
    private val type: Int
) : AbstractMapIterator(map), MutableIterator<Any?> {
    override fun next(): Any? {
        when (type) {
            0 -> {
                // Each branch advances index by one and stores the position just returned in
                // lastIndex before finishNext.
                ensureValid()
                // Once index reaches map.size the walk is over; with a size of 3, the fourth call
                // throws.
                if (index >= map.size) throw NoSuchElementException()
                val i = index++
                lastIndex = i
                val mapEntry = MapEntry(map, i)
                finishNext()
                return mapEntry
            }
            1 -> {
                ensureValid()
                if (index >= map.size) throw NoSuchElementException()
                val i2 = index
                index = i2 + 1
                lastIndex = i2
                val key = map.keys[i2]
                finishNext()
                return key
            }
            else -> {
                ensureValid()
                if (index >= map.size) throw NoSuchElementException()
                val i3 = index
                index = i3 + 1
                lastIndex = i3
                // lastIndex equals i3 at this point, so this reads the same slot.
                val value = map.values!![lastIndex]
                finishNext()
                return value
            }
        }
    }
}
