/*
 * Holds three store operations selected by the type code. Type 0 empties the dropped-log-event
 * table and stamps the global state with the current wall-clock time as the last metrics upload.
 * The other types read rows from a cursor, taking an integer from column 0 and a string from
 * column 1, and record each row as dropped. Type 1 uses the reason MESSAGE_TOO_OLD and any other
 * type uses MAX_RETRIES_REACHED.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.metrics.DropReason;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import app.upload.DroppedEventRecorder;

public final class LogEventCleanup implements StoreFunction {
    public final int type;
    public final EventStore store;

    public LogEventCleanup(EventStore store, int type) {
        this.type = type;
        this.store = store;
    }

    public final Object apply(Object obj)
    {
        int type = this.type;
        EventStore store = this.store;
        switch(type)
        {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase)obj;
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The timestamp is concatenated straight into the SQL, and the cast throws
                // ClassCastException unless the store's clock is a WallTimeClock.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((WallTimeClock)store.clock).getTime()).execute();

                return null;
            case 1:
                Cursor cursor = (Cursor)obj;
                // Each row produces one dropped record, and the cursor is only advanced here,
                // never closed.
                for (; cursor.moveToNext(); )
                {
                    int i;
                    String s;

                    i = cursor.getInt(0);
                    s = cursor.getString(1);
                    DropReason c = DropReason.MESSAGE_TOO_OLD;
                    store.recordDropped(new DroppedEventRecorder(s, i, c));
                }

                return null;

            default:
                Cursor cursor2 = (Cursor)obj;
                for (; cursor2.moveToNext(); )
                {
                    int i;
                    String s;

                    i = cursor2.getInt(0);
                    s = cursor2.getString(1);
                    DropReason c = DropReason.MAX_RETRIES_REACHED;
                    store.recordDropped(new DroppedEventRecorder(s, i, c));
                }

                return null;
        }
    }

}
