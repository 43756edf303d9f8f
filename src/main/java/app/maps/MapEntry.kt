/*
 * A live view onto one index of ArrayMap's parallel keys and values arrays, so reads and writes go
 * straight to the map and no pair is copied. It saves the map's modCount when created, and key,
 * value and setValue throw ConcurrentModificationException once that count differs. equals and
 * hashCode compare key and value in the Map.Entry manner.
 */
package app.maps

internal class MapEntry(
    private val map: ArrayMap,
    private val index: Int
) : MutableMap.MutableEntry<Any?, Any?> {
    private val expectedModCount = map.modCount

    private fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any Map.Entry with equal key and value counts as equal, whatever its class.
        return (other as? Map.Entry<*, *>)?.let {
            (it.key == key && it.value == value)
        } ?: false
    }

    override val key: Any?
        get() {
            checkForComodification()
            return map.keys[index]
        }

    override val value: Any?
        get() {
            checkForComodification()
            return map.values!![index]
        }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun setValue(value: Any?): Any? {
        checkForComodification()
        map.checkIsMutable()
        var values = map.values
        // A missing values array is created on first write, sized to keys.size with every slot
        // null, so only this index becomes non-null.
        if (values == null) {
            val size = map.keys.size
            require(size >= 0) { "capacity must be non-negative." }
            values = arrayOfNulls(size)
            map.values = values
        }
        val oldValue = values[index]
        values[index] = value
        return oldValue
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
