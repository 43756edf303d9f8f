/*
 * Keeps a small map in two parallel arrays indexed by insertion position; lookups scan linearly
 * and removals shift later entries down.
 */
package app.maps

/**
 * Insertion-ordered map on parallel key and value arrays, read by MapEntry and MapIterator. The
 * value array is made on the first write of a value.
 */
internal class ArrayMap {
    var keys: Array<Any?> = arrayOfNulls(8)
    var values: Array<Any?>? = null
    var size = 0
        private set
    var modCount = 0
        private set
    var isReadOnly = false

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun put(key: Any?, value: Any?) {
        checkIsMutable()
        // New keys are appended, and full arrays double: the ninth key grows 8 slots to 16.
        val index = (0 until size).firstOrNull { keys[it] == key } ?: size.also {
            if (size == keys.size) {
                keys = keys.copyOf(size * 2)
                values = values?.copyOf(size * 2)
            }
            keys[size++] = key
            modCount++
        }
        MapEntry(this, index).setValue(value)
    }

    fun removeAt(index: Int) {
        checkIsMutable()
        // removeAt(0) at size 3 moves slots 1..2 to 0..1 and clears slot 2.
        keys.copyInto(keys, index, index + 1, size)
        values?.let { it.copyInto(it, index, index + 1, size); it[size - 1] = null }
        keys[--size] = null
        modCount++
    }
}
