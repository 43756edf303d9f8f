/*
 * Returns 0 when the counter was never written; each call reads the preferences afresh and caches
 * nothing.
 */
package prefs;

import android.content.Context;

/** Reads the counter that HomeScreenActivity stores under "dataAudio"/"counter_intro". */
public final class AppPrefs {
    private AppPrefs() {
    }

    public static int getIntroCounter(Context context) {
        return context.getSharedPreferences("dataAudio", Context.MODE_PRIVATE).getInt("counter_intro", 0);
    }
}
