// Stand-in for the ad library's AdsApplication (com.welvora.library.application), the base
// Application of apps using the library. It sets up no ad, Adjust or Facebook SDK; it follows the
// app's activities for AppOpenManager.
package com.welvora.library.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welvora.library.ads.app_open_ads.AppOpenManager;

public abstract class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenManager.getInstance().init();
        registerActivityLifecycleCallbacks(this);
    }

    public abstract String getFacebookID();

    public abstract String getAppTokenAdjust();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppOpenManager.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppOpenManager.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
