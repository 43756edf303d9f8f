/*
 * Immutable value that pairs a stored event's database id with its transport context and event,
 * with value-based equality, hashing and a readable string form.
 */
package app.storage;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // Only transportContext is null-checked, and the event is accepted as given.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            this.event = event;
        }
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent)object;
            return this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
        } else {
            return false;
        }
    }

    public int hashCode() {
        long value = this.id;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, so id 1 gives 1.
        // Each field is then mixed in using the multiplier 1000003.
        int result = (int)(value ^ value >>> 32);
        return ((result ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
