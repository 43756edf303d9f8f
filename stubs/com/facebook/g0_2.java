package com.facebook;

import org.json.JSONObject;

import settings.CrashSettings;
import settings.SettingsTransform;

// Stand-in for Crashlytics' package-private SettingsV3JsonTransform and its time provider (R8 merged them into this name).
public class g0_2 implements SettingsTransform {
    public g0_2(int kind) {
    }

    /**
     * Ignores the time provider and the JSON and gives default settings, where Crashlytics'
     * transform reads the settings from the JSON.
     */
    @Override
    public CrashSettings buildSettings(g0_2 timeProvider, JSONObject json) {
        return new CrashSettings();
    }
}
