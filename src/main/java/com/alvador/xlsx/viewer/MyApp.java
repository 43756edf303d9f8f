/*
 * Application class built on AdsApplication. onCreate defers to the base class, and
 * getAppTokenAdjust reads the adjust_key string resource.
 */
package com.alvador.xlsx.viewer;

import android.app.Activity;
import android.os.Bundle;

import com.welvora.library.application.AdsApplication;

public class MyApp extends AdsApplication{
    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final String getFacebookID() {
        return "";
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final String getAppTokenAdjust() {
        return getString(R.string.adjust_key);
    }
}
