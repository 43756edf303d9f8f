// Stand-in for AppLovin MAX's MaxNativeAd (com.applovin.mediation.nativeAds), a loaded native ad.
// No ad is ever loaded here; a click on one is only recorded.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    public boolean clicked;

    public final void performClick() {
        clicked = true;
    }
}
