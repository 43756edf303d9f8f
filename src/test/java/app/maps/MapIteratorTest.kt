/*
 * Checks the ArrayMap views. MapIterator walks entries, keys or values in insertion order, chosen
 * by its second argument as 0, 1 or 2. MapEntry reads and writes the map by slot index. Removing
 * during a walk continues with the following slots without skipping. An entry made before a
 * removal throws, and a read-only map rejects setValue.
 */
package app.maps

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MapIteratorTest {
    private val map = ArrayMap().apply { put("a", 1); put("b", null); put("c", 3) }

    @Test
    fun entriesKeysAndValuesFollowInsertionOrder() {
        val entries = MapIterator(map, 0).asSequence().map { it as MapEntry }.toList()
        assertEquals("[a=1, b=null, c=3]", entries.toString())
        // An entry equals, and hashes like, any map entry with the same key and value.
        val real = mapOf("a" to 1, "b" to null).entries.toList()
        assertEquals(real to real.map { it.hashCode() }, entries.take(2) to entries.take(2).map { it.hashCode() })
        // setValue returns the old value 1 and writes 10 into the map, which the later values walk
        // shows.
        assertEquals(1, entries[0].setValue(10))
        assertEquals(listOf("a", "b", "c") to listOf(10, null, 3), MapIterator(map, 1).asSequence().toList() to MapIterator(map, 2).asSequence().toList())
    }

    @Test
    fun removeKeepsTheWalkGoingAndStaleViewsThrow() {
        val it = MapIterator(map, 1)
        val entry = MapEntry(map, 0)
        assertEquals("a", it.next())
        it.remove()
        // After removing "a", the walk goes on with the shifted slots, so it still yields both
        // remaining keys.
        assertEquals(listOf("b", "c"), it.asSequence().toList())
        assertThrows(NoSuchElementException::class.java) { it.next() }
        // The entry was created before the removal, so reading its key now throws
        // ConcurrentModificationException.
        assertThrows(ConcurrentModificationException::class.java) { entry.key }
        map.isReadOnly = true
        assertThrows(UnsupportedOperationException::class.java) { MapEntry(map, 0).setValue(11) }
    }
}
