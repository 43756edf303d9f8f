/*
 * Static helpers that build strings and bundles and write debug logs. The private constructor
 * keeps the class from being instantiated from outside.
 */
package app.di.definitions;

import android.os.Bundle;
import android.util.Log;

/** String and bundle helpers that the screens, streams and messaging service call. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /**
     * Example: start("Page ", 3, " of 10") gives a builder holding "Page 3 of 10", ready for more
     * appends.
     */
    public static StringBuilder start(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /**
     * Same as appendAndLog; the builder keeps the appended value afterwards.
     */
    public static void logWithTag(StringBuilder builder, String value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void log(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }
}
