// Stand-in for the Google Mobile Ads NativeAd (com.google.android.gms.ads.nativead,
// play-services-ads-api, which no registry serves). No native ad is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
