/*
 * Immutable name-value pair for one metadata row of a stored event.
 */
package app.storage;

/** One event_metadata row: a metadata name and its value. */
public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
