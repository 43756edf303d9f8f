/*
 * Checks two things. DelegatingDataStore passes updates to the store it wraps and returns
 * preferences that can no longer be changed. IndexMap.indexMap must equal the value-case mapping
 * array used by the preferences serializer. MemoryStore keeps its preferences in a
 * MutableStateFlow, so updates are visible through data at once.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DelegatingDataStoreTest {
    private class MemoryStore : DataStore<Preferences> {
        override val data = MutableStateFlow(emptyPreferences())
        /**
         * Applies the transform to the current value and publishes the result, so the next
         * data.first() returns it.
         */
        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) =
            transform(data.value).also { data.value = it }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun updatesGoThroughTheDelegateAndComeBackFrozen(): Unit = runBlocking {
        val key = intPreferencesKey("count")
        val store = DelegatingDataStore(MemoryStore()) as DataStore<Preferences>
        val saved = store.updateData { it.toMutablePreferences().apply { set(key, 1) } }
        assertEquals(1, store.data.first()[key])
        // Writing to the returned preferences throws, which shows they were frozen before being
        // handed back.
        assertThrows(IllegalStateException::class.java) { (saved as MutablePreferences)[key] = 2 }
    }

    @Test
    fun indexMapMatchesTheSerializersValueCaseSwitch() {
        // Reads the serializer's private static mapping array by reflection. isAccessible lets the
        // test read a field that is not public.
        val mappings = Class.forName("androidx.datastore.preferences.core.PreferencesSerializer\$WhenMappings")
            .getDeclaredField("\$EnumSwitchMapping\$0").apply { isAccessible = true }.get(null) as IntArray
        assertArrayEquals(mappings, IndexMap.indexMap)
    }
}
