/*
 * A StoreFunction that advances a cursor one row and returns, as a Boolean, whether a row was
 * there.
 */
package app.storage;

import android.database.Cursor;

/** Cursor steps merged by kind; kind 2, the one used, tells whether the cursor has another row. */
public final class CursorMapper implements StoreFunction {
    public CursorMapper(int kind) {
    }

    @Override
    public Object apply(Object obj) {
        return ((Cursor) obj).moveToNext();
    }
}
