package settings;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for Crashlytics' package-private SettingsJsonTransform; the time provider is the first argument.
public interface SettingsTransform {
    CrashSettings buildSettings(com.facebook.g0_2 timeProvider, JSONObject json) throws JSONException;
}
