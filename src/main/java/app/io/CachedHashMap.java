/*
 * An ArrayMap that remembers its hash code after the first computation. Each overridden mutation
 * forgets the cached value, so repeated hashCode calls on an unchanged map skip the recomputation.
 */
package app.io;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashMap extends ArrayMap {

    public int cachedHash = 0;

    protected CachedHashMap() {
        super(null);
    }

    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    public final int hashCode()
    {
        int i = cachedHash;
        // 0 also means "not computed", so a map whose real hash is 0, such as an empty one, is
        // hashed again on every call.
        if(i == 0) {
            int j = super.hashCode();
            cachedHash = j;
            return j;
        } else {
            return i;
        }
    }

    public final void putAll(SimpleArrayMap sourceMap)
    {
        cachedHash = 0;
        super.putAll(sourceMap);
    }

    public final Object removeAt(int i)
    {
        cachedHash = 0;
        return super.removeAt(i);
    }

    public final Object setValueAt(int i, Object obj)
    {
        cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    public final Object put(Object obj, Object obj1)
    {
        cachedHash = 0;
        return super.put(obj, obj1);
    }
}
