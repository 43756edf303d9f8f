package pangle;

import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

// Stand-in for the Pangle AdMob mediation adapter's interstitial ad (the adapter is not served).
public class PangleInterstitialAd {
    public MediationInterstitialAdCallback adCallback;
}
