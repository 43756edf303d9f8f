package com.google.android.gms.ads.mediation;

// Stand-in for the Google Mobile Ads SDK's MediationInterstitialAdCallback (not served).
public interface MediationInterstitialAdCallback extends MediationAdCallback {
}
