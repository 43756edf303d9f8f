// Stand-in for the ad library's NativeCallback (com.welvora.library.ads.callback): told whether a
// native ad loaded.
package com.welvora.library.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }
}
