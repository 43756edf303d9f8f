/*
 * Turns the stored splash-open count into a string: with no count stored yet the suffix is "0",
 * and a count of 3 gives "3".
 */
package events;

import android.content.Context;

/**
 * The suffix of the screens' open events: how many times the splash has opened the app, as
 * SplashActivity counts it under "CountOpenSplash"/"splashOpen".
 */
public final class EventTag {
    private EventTag() {
    }

    public static String suffix(Context context) {
        return String.valueOf(context.getSharedPreferences("CountOpenSplash", Context.MODE_PRIVATE).getLong("splashOpen", 0));
    }
}
