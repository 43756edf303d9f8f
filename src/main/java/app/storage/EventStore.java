/*
 * Reads and writes the event tables through StoreFunction steps. getContextId finds a transport
 * context's row, and loadEvents reads that context's events through it. withCursor makes sure
 * every query's cursor is closed. recordDropped wraps a write step in one transaction.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SQLite event store (datatransport's schema: transport_contexts, events, event_metadata,
 * log_event_dropped) as far as the store functions of this package use it.
 */
public final class EventStore {
    public final Clock clock;
    public final EventStoreConfig config;
    private final SQLiteDatabase database;

    public EventStore(SQLiteDatabase database, Clock clock, EventStoreConfig config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The transport_contexts row id for the context's backend, priority and extras, or null. */
    public static Long getContextId(SQLiteDatabase db, TransportContext context) {
        // Every part of the context must match: the backend, the priority as its stored int, and
        // the extras.
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>(Arrays.asList(context.getBackendName(),
                String.valueOf(PriorityMapping.toInt(context.getPriority()))));
        // Extras are stored as Base64 text, so they are encoded the same way to match; null extras
        // need "is null" because "= ?" never matches a SQL NULL.
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null);
        // Returns the first matching row's _id, or null when no row matches.
        return (Long) withCursor(cursor, c -> ((Cursor) c).moveToNext() ? ((Cursor) c).getLong(0) : null);
    }

    /** Runs function on the cursor, then closes the cursor. */
    public static Object withCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Up to limit stored events of the context, with their inline payloads. */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        Long contextId = getContextId(db, context);
        // An unknown context has no events, so the events query is skipped and the list is empty.
        if (contextId == null) {
            return events;
        }
        // The column indices below follow this projection: 0 _id, 1 transport_name, 2
        // timestamp_ms, 3 uptime_ms, 4 payload_encoding, 5 payload, 6 code; limit becomes the SQL
        // LIMIT.
        Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms",
                "payload_encoding", "payload", "code"}, "context_id = ?", new String[] {contextId.toString()},
                null, null, null, String.valueOf(limit));
        withCursor(cursor, obj -> {
            Cursor c = (Cursor) obj;
            while (c.moveToNext()) {
                // A missing encoding name is the store's default, protobuf.
                String encoding = c.getString(4);
                EventInternal.Builder event = EventInternal.builder().setTransportName(c.getString(1))
                        .setEventMillis(c.getLong(2)).setUptimeMillis(c.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(encoding == null ? "proto" : encoding), c.getBlob(5)));
                // code may be NULL, which getInt cannot tell apart from a stored number, so the
                // code is set only when present.
                if (!c.isNull(6)) {
                    event.setCode(c.getInt(6));
                }
                // Each event keeps its row _id alongside the context and the rebuilt event.
                events.add(new PersistedEvent(c.getLong(0), context, event.build()));
            }
            return null;
        });
        return events;
    }

    /** Runs recorder on the database in one transaction. */
    public Object recordDropped(StoreFunction recorder) {
        database.beginTransaction();
        try {
            Object result = recorder.apply(database);
            // The transaction is marked successful only after recorder returns; if recorder
            // throws, endTransaction rolls the writes back.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
