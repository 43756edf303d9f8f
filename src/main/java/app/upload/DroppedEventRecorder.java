/*
 * A StoreFunction for EventStore.recordDropped that keeps one counter row per log source and
 * reason, inserting it the first time and adding to it after that.
 */
package app.upload;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.metrics.DropReason;
import app.storage.CursorMapper;
import app.storage.EventStore;
import app.storage.StoreFunction;

/** Adds count dropped events of logSource to the log_event_dropped row for its reason. */
public final class DroppedEventRecorder implements StoreFunction {
    public final String logSource;
    public final int count;
    public final DropReason reason;

    public DroppedEventRecorder(String logSource, int count, DropReason reason) {
        this.logSource = logSource;
        this.count = count;
        this.reason = reason;
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        // The reason is matched by its stored number, not by the enum name.
        String[] key = {logSource, Integer.toString(reason.number)};
        // CursorMapper reports whether the SELECT found a row, and withCursor closes that cursor
        // before the insert or update runs.
        if (!(Boolean) EventStore.withCursor(
                db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key), new CursorMapper(2))) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.number);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        } else {
            // Adds in SQL rather than reading and rewriting the count: a row at 3 with count 2
            // becomes 5.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.number});
        }
        return null;
    }
}
