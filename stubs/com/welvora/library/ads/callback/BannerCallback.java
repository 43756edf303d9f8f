// Stand-in for the ad library's BannerCallback (com.welvora.library.ads.callback): told whether a
// banner ad loaded.
package com.welvora.library.ads.callback;

public class BannerCallback {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }
}
