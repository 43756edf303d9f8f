// Stand-in for the ad library's NativeManager (com.welvora.library.ads.native_ads), which loads a
// screen's native ad into its frame, with a shimmer while it loads, and reloads it on resume when
// asked. No ad ever loads, so each load hides the frame.
package com.welvora.library.ads.native_ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welvora.library.ads.admob.Admob;
import com.welvora.library.ads.callback.NativeCallback;

import java.util.List;

public class NativeManager implements LifecycleEventObserver {
    private final Activity activity;
    private final FrameLayout frAds;
    private final String adsKey;
    private final List<String> listId;
    private final int layoutShimmer;
    private boolean reloadAds;

    public NativeManager(Activity activity, LifecycleOwner lifecycleOwner, FrameLayout frAds, String adsKey,
                         List<String> listId, int layoutShimmer) {
        this.activity = activity;
        this.frAds = frAds;
        this.adsKey = adsKey;
        this.listId = listId;
        this.layoutShimmer = layoutShimmer;
        lifecycleOwner.getLifecycle().addObserver(this);
        loadAds();
    }

    public void setReloadAds() {
        reloadAds = true;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME && reloadAds) {
            reloadAds = false;
            loadAds();
        }
    }

    private void loadAds() {
        frAds.removeAllViews();
        frAds.addView(LayoutInflater.from(activity).inflate(layoutShimmer, frAds, false));
        Admob.getInstance().loadNativeAds(activity, listId, new NativeCallback() {
            @Override
            public void onAdFailedToLoad() {
                frAds.removeAllViews();
                frAds.setVisibility(View.GONE);
            }
        }, adsKey);
    }
}
