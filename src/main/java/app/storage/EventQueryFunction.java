/*
 * Runs one of two queries against the event store's SQLite database, chosen by the type code, with
 * the database arriving as the argument to apply. Type 0 reports whether any event rows exist for
 * the transport context. Any other type loads a batch of persisted events, first at the context's
 * own priority and then topping up from the other priorities. It then reads all their metadata
 * rows in one query and rebuilds each event with its metadata attached.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core.CompleteListener;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class EventQueryFunction implements StoreFunction {
    public final int type;
    public final EventStore store;
    public final TransportContext transportContext;

    public EventQueryFunction(EventStore store, TransportContext transportContext, int type) {
        this.type = type;
        this.store = store;
        this.transportContext = transportContext;
    }

    public final Object apply(Object obj)
    {
        int type = this.type;
        TransportContext transportContext = this.transportContext;
        EventStore store = this.store;
        switch(type)
        {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase)obj;
                // When no id is found for the context there is nothing to match, so false is
                // returned without running a query.
                final Long contextId = EventStore.getContextId(database, transportContext);
                if (contextId == null) {
                    return Boolean.valueOf(false);
                }
                else
                {
                    String s = contextId.toString();
                    // LIMIT 1 stops at the first matching row because only existence matters, and
                    // the result is whatever CursorMapper type 2 makes of the cursor.
                    final Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] {s});
                    CursorMapper c = new CursorMapper(2);

                    return EventStore.withCursor(cursor, c);
                }
            default:
                SQLiteDatabase db = (SQLiteDatabase)obj;
                EventStoreConfig config = this.store.config;
                int batchSize = config.loadBatchSize;
                TransportContext context = this.transportContext;
                final EventStore eventStore = this.store;
                ArrayList events = new ArrayList();
                // This first load uses the context's own priority and may already fill the whole
                // batch.
                ArrayList firstBatch = eventStore.loadEvents(db, context, batchSize);
                events.addAll(firstBatch);
                // Fill the remaining batch space with events of the other priorities
                for (Priority priority : Priority.values()) {
                    if (priority != context.getPriority()) {
                        // Example: with batch size 10 and 7 events loaded so far, remaining is 3.
                        // Once the batch is full, the loop stops before querying any further
                        // priorities.
                        int remaining = batchSize - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        ArrayList batch = eventStore.loadEvents(db, context.withPriority(priority), remaining);
                        events.addAll(batch);
                    }
                }
                HashMap metadata = new HashMap();
                // Builds a literal id list such as event_id IN (4,9,12). The ids are longs, so no
                // quoting is needed, and a comma goes only between ids.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i3 = 0; i3 < events.size(); i3++) {
                    sb.append(((PersistedEvent) events.get(i3)).id);
                    if (i3 < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor query = db.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null, null, null, null);
                // Fills metadata, which is then read by event id as a set of MetadataEntry values
                // for each event.
                EventStore.withCursor(query, new CompleteListener(metadata, 20));
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent next = (PersistedEvent) listIterator.next();
                    // Events without metadata keep their loaded object, and the others are
                    // replaced in place through the iterator, so list order is preserved.
                    if (metadata.containsKey(next.id)) {
                        EventInternal.Builder builder = next.event.toBuilder();
                        for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(next.id)) {
                            builder.addMetadata(entry.key, entry.value);
                        }
                        EventInternal updated = builder.build();
                        // set() replaces the element last returned by next(), which is valid
                        // because nothing was added or removed in between.
                        listIterator.set(new PersistedEvent(next.id, next.transportContext, updated));
                    }
                }
                return events;
        }
    }
}
