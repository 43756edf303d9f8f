/*
 * Drop reasons with explicit stored codes, kept apart from the ordinal so the codes can skip
 * values.
 */
package app.metrics;

/** Why stored events were dropped; number is the code kept in log_event_dropped.reason. */
public enum DropReason {
    MESSAGE_TOO_OLD(1),
    MAX_RETRIES_REACHED(4);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }
}
