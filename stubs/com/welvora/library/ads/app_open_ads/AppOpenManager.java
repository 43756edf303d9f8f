// Stand-in for the ad library's AppOpenManager (com.welvora.library.ads.app_open_ads), which shows
// an app-open ad when the app comes back to the foreground. No ad is shown; with the welcome-back
// screen that AsyncSplash was given (setInitWelcomeBackBelowResumeAds), coming back from the
// background starts that screen, except over activities disabled with
// disableAppResumeWithActivity. AdsApplication reports the app's started and stopped activities.
package com.welvora.library.ads.app_open_ads;

import android.app.Activity;
import android.content.Intent;

import com.welvora.library.ads.callback.AppOpenCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;
    private final Set<Class<?>> disabledActivities = new HashSet<>();
    private Class<?> welcomeBackClass;
    private int startedActivities;
    private boolean inBackground;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    // A new application starts with nothing started, disabled or set.
    public void init() {
        disabledActivities.clear();
        welcomeBackClass = null;
        startedActivities = 0;
        inBackground = false;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    public void initWelcomeBackBelowAdsResume(Class<?> welcomeBackClass) {
        this.welcomeBackClass = welcomeBackClass;
    }

    public static void loadOpenAd(AppOpenManager manager, String adsKey, Activity activity, List<?> listId,
                                  AppOpenCallback appOpenCallback) {
        appOpenCallback.onNextAction();
    }

    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false;
            if (welcomeBackClass != null && !disabledActivities.contains(activity.getClass())) {
                activity.startActivity(new Intent(activity, welcomeBackClass));
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        // A rotation stops and restarts the activity without leaving the foreground.
        if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
        }
    }
}
