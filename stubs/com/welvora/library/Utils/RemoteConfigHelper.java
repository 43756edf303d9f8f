// Stand-in for the ad library's RemoteConfigHelper (com.welvora.library.Utils), which reads
// Firebase Remote Config. Nothing is fetched: a key reads as unset (false, 0) unless a value was
// set with set_config or set_config_long (the tests and the start command use these); values are
// kept in the "remote_config" SharedPreferences.
package com.welvora.library.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RemoteConfigHelper {
    private static RemoteConfigHelper instance;

    public static synchronized RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;
    }

    public boolean get_config(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public Long get_config_long(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public void set_config(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public void set_config_long(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }
}
