/*
 * Tests DescriptorCache, which computes a value once per serial descriptor and then serves it, and
 * MapStore, whose snapshot keeps insertion order when turned into a JSON object.
 */
package com.bumptech.glide

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DescriptorCacheTest {
    @Test
    fun computesOncePerDescriptor() {
        val cache = DescriptorCache(2)
        val descriptor = String.serializer().descriptor
        var runs = 0
        assertNull(cache.get(descriptor))
        assertEquals("names", cache.getOrCompute(descriptor) { runs++; "names" })
        // This lambda would give "other", so getting "names" with runs still 1 shows the cached
        // value is returned without running the block.
        assertEquals("names", cache.getOrCompute(descriptor) { runs++; "other" })
        assertEquals("names", cache.get(descriptor))
        assertEquals(1, runs)
    }

    @Test
    fun orderedStoreSnapshotsToAJsonObject() {
        val store = MapStore(2)
        store.put("b", JsonPrimitive(1))
        store.put("a", JsonPrimitive("x"))
        // put returns the replaced value, and the snapshot keeps "b" in its first position after
        // the update.
        assertEquals(JsonPrimitive(1), store.put("b", JsonPrimitive(2)))
        assertEquals("{\"b\":2,\"a\":\"x\"}", store.snapshot().toString())
    }
}
