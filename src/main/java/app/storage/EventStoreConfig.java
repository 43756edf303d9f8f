/*
 * Holds the event store's per-batch load limit, fixed at construction.
 */
package app.storage;

/** Event store limits: loadBatchSize caps the events one batch load returns. */
public final class EventStoreConfig {
    public final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
