package com.google.android.gms.ads.mediation;

// Stand-in for the Google Mobile Ads SDK's MediationNativeAdCallback (not served).
public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
