// Stand-in for the ad library's CollapseBannerManager (com.welvora.library.ads.collapse_banner_ads).
// No banner ever loads, so each load (at creation and on reloadAdNow) hides the banner's frame.
package com.welvora.library.ads.collapse_banner_ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

public class CollapseBannerManager {
    private final FrameLayout frContainer;
    private long intervalReloadBanner;
    private boolean alwaysReloadOnResume;

    public CollapseBannerManager(Activity currentActivity, FrameLayout frContainer, LifecycleOwner lifecycleOwner,
                                 CollapseBannerBuilder builder, String remoteKey) {
        this.frContainer = frContainer;
        loadCollapseBanner();
    }

    public void setIntervalReloadBanner(long intervalReloadBanner) {
        this.intervalReloadBanner = intervalReloadBanner;
    }

    public void setAlwaysReloadOnResume(boolean alwaysReloadOnResume) {
        this.alwaysReloadOnResume = alwaysReloadOnResume;
    }

    public void reloadAdNow() {
        loadCollapseBanner();
    }

    private void loadCollapseBanner() {
        frContainer.setVisibility(View.GONE);
    }
}
