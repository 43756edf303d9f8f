// Stand-in for the ad library's Admob (com.welvora.library.ads.admob). No ad is loaded or shown:
// each load reports its failure through the callback the caller passed.
package com.welvora.library.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.admob.admob_interface.IOnAdsImpression;
import com.welvora.library.ads.callback.BannerCallback;
import com.welvora.library.ads.callback.NativeCallback;

import java.util.List;

public class Admob {
    private static Admob instance;
    private boolean openActivityAfterShowInterAds;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    // Whether the ad under key may show: the remote-config switch of that key (unset: false).
    public boolean checkCondition(Context context, String key) {
        return RemoteConfigHelper.getInstance().get_config(context, key);
    }

    public void loadNativeAds(Activity activity, List<String> listId, NativeCallback nativeCallback, String adsKey) {
        nativeCallback.onAdFailedToLoad();
    }

    public void loadBannerAds(Activity activity, List<String> listId, FrameLayout adContainer, BannerCallback bannerCallback,
                              IOnAdsImpression onAdsImpression, String adsKey) {
        adContainer.setVisibility(View.GONE);
        bannerCallback.onAdFailedToLoad();
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
    }

    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInterAds = openActivityAfterShowInterAds;
    }
}
