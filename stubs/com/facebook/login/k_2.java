package com.facebook.login;

import org.json.JSONObject;

import settings.CrashSettings;
import settings.SettingsTransform;

// Stand-in for Crashlytics' package-private DefaultSettingsJsonTransform (R8 merged it into this name).
public class k_2 implements SettingsTransform {
    public k_2(int kind) {
    }

    /**
     * Ignores the time provider and the JSON and gives default settings, where Crashlytics'
     * transform reads the settings from the JSON.
     */
    @Override
    public CrashSettings buildSettings(com.facebook.g0_2 timeProvider, JSONObject json) {
        return new CrashSettings();
    }
}
