/*
 * Tests the event store's query and cleanup functions against an in-memory SQLite database that
 * setUp fills with a minimal schema. Two contexts that have events and a third context with extras
 * but no events let the tests separate matching by backend, by priority and by extras. A fixed
 * clock of 4242 makes the reset timestamp checkable. EventQueryFunction is applied to the
 * database: with 0 as its last argument it answers whether events are pending, and with 1 it
 * returns a batch. LogEventCleanup adds dropped-event counts per log source and reason from a
 * cursor; applied to the database, it clears them.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventStoreTest {
    private SQLiteDatabase db;
    private EventStore store;
    private final TransportContext normal = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();

    @Before
    public void setUp() {
        // Passing null to create makes an in-memory database, so each test starts empty and the
        // close in tearDown discards it.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name, priority INTEGER, extras)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name, timestamp_ms, uptime_ms,"
                + " payload_encoding, payload, code)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name, value)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source, reason INTEGER, events_dropped_count)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms)");
        // The row starts at 0, so the 4242 written by the reset can be told apart.
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
        // Contexts 1 and 2 are "cct" at DEFAULT (0) and VERY_LOW (1); 3 is "cct" at HIGHEST (2) with extras.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'cct', 1, NULL), (3, 'cct', 2, ?)",
                new Object[] {Base64.encodeToString(new byte[] {7}, Base64.DEFAULT)});
        // Events 10 and 11 belong to context 1 (DEFAULT) and events 20 and 21 to context 2
        // (VERY_LOW); context 3 has none. Event 11's NULL encoding is expected to read back as
        // "proto".
        db.execSQL("INSERT INTO events VALUES (10, 1, 'logA', 100, 5, 'json', x'01', 3), (11, 1, 'logA', 101, 6, NULL, x'02', NULL),"
                + " (20, 2, 'logB', 102, 7, 'proto', x'03', NULL), (21, 2, 'logB', 103, 8, 'proto', x'04', NULL)");
        // Event 10 has two metadata pairs and event 20 has one; event 11 has none, which checks
        // the empty-map case.
        db.execSQL("INSERT INTO event_metadata VALUES (10, 'k1', 'v1'), (10, 'k2', 'v2'), (20, 'k', 'v')");
        // The batch test expects this config value of 3 to cap a batch at three events.
        store = new EventStore(db, new WallTimeClock() {
            @Override
            public long getTime() {
                return 4242;
            }
        }, new EventStoreConfig(3));
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void pendingEventsNeedAContextRowWithEvents() {
        // Context 1 has events, so the result is true; HIGHEST maps to context 3, which has a row
        // but no events, so the result is false.
        assertEquals(true, new EventQueryFunction(store, normal, 0).apply(db));
        assertEquals(false, new EventQueryFunction(store, normal.withPriority(Priority.HIGHEST), 0).apply(db));
        TransportContext withExtras = TransportContext.builder().setBackendName("cct").setExtras(new byte[] {7})
                .setPriority(Priority.HIGHEST).build();
        // The extras byte {7} matches row 3 through the Base64 form that setUp stored.
        assertEquals(3L, (long) EventStore.getContextId(db, withExtras));
        // A backend with no row gives null instead of an id.
        assertNull(EventStore.getContextId(db, TransportContext.builder().setBackendName("other").setPriority(Priority.DEFAULT).build()));
    }

    @Test
    public void batchTakesOwnPriorityFirstUpToBatchSizeWithMetadata() {
        // Four events exist but only three come back: both DEFAULT events (10 and 11) first, then
        // event 20 from the VERY_LOW context; event 21 is left out.
        ArrayList<PersistedEvent> batch = (ArrayList<PersistedEvent>) new EventQueryFunction(store, normal, 1).apply(db);
        assertEquals(3, batch.size());
        assertEquals(10, batch.get(0).id);
        assertEquals("v1", batch.get(0).event.get("k1"));
        assertEquals(3, (int) batch.get(0).event.getCode());
        assertEquals(11, batch.get(1).id);
        assertEquals("proto", batch.get(1).event.getEncodedPayload().getEncoding().getName());
        assertEquals(0, batch.get(1).event.getMetadata().size());
        assertEquals(20, batch.get(2).id);
        assertEquals(Priority.VERY_LOW, batch.get(2).transportContext.getPriority());
        assertEquals("v", batch.get(2).event.get("k"));
    }

    @Test
    public void droppedEventsAreCountedPerSourceAndReasonThenReset() {
        String counts = "SELECT COUNT(*), transport_name FROM events GROUP BY transport_name";
        // The cursor yields (2, logA) and (2, logB). Two applications with reason 1 add up to 4
        // per source, and the one with argument 2 stores 2 under reason 4, as the expected string
        // shows.
        new LogEventCleanup(store, 1).apply(db.rawQuery(counts, null));
        new LogEventCleanup(store, 1).apply(db.rawQuery(counts, null));
        new LogEventCleanup(store, 2).apply(db.rawQuery(counts, null));
        assertEquals("logA|1|4,logA|4|2,logB|1|4,logB|4|2", DatabaseUtils.stringForQuery(db, "SELECT group_concat(r) FROM (SELECT"
                + " log_source || '|' || reason || '|' || events_dropped_count AS r FROM log_event_dropped ORDER BY r)", null));
        // Applied to the database instead of a cursor, it removes every dropped-count row and
        // writes the clock's 4242 as the last upload time.
        new LogEventCleanup(store, 0).apply(db);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(4242, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));
    }
}
