package com.google.android.gms.ads.mediation;

// Stand-in for the Google Mobile Ads SDK's MediationAdCallback (play-services-ads-api is not served).
public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
