package audience;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

// Stand-in for the Meta Audience Network AdMob mediation adapter's native ad (not served).
public class AudienceNativeAd {
    public MediationNativeAdCallback nativeCallback;
}
