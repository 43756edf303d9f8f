// Stand-in for the ad library's InterManager (com.welvora.library.ads.inter_ads), which preloads
// interstitial ads. No ad is loaded.
package com.welvora.library.ads.inter_ads;

import android.app.Activity;

public class InterManager {
    public static void loadInterAds(Activity activity, String adsKey) {
    }
}
