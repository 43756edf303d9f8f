/*
 * Index-based ArrayMap iteration whose remove() deletes the entry last returned and keeps the walk
 * valid.
 */
package app.collections

import app.maps.ArrayMap

/** Walks an ArrayMap by index; next() is left to the subclass, which reads the slot at index. */
internal abstract class AbstractMapIterator(internal val map: ArrayMap) {
    var index = 0
    var lastIndex = -1
    private var expectedModCount = map.modCount

    fun ensureValid() {
        if (map.modCount != expectedModCount) throw ConcurrentModificationException()
    }

    /** The map keeps no empty slots, so the next slot is always index itself. */
    fun finishNext() {}

    fun hasNext(): Boolean = index < map.size

    fun remove() {
        ensureValid()
        check(lastIndex != -1) { "Call next() before removing element from the iterator." }
        map.removeAt(lastIndex)
        // The following entry now sits at lastIndex, so it is read next; for example, after next()
        // returned index 0, remove() sets index back to 0. Refreshing expectedModCount keeps the
        // iterator's own removal from tripping ensureValid.
        index = lastIndex
        lastIndex = -1
        expectedModCount = map.modCount
    }
}
