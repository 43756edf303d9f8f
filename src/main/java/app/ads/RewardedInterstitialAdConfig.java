/*
 * Fixes the ad experience type of the base rewarded ad to rewarded interstitial, and its protected
 * constructor passes null for all three base-class arguments.
 */
package app.ads;

import com.facebook.ads.AdExperienceType;

public final class RewardedInterstitialAdConfig extends BaseRewardedAd {
    @Override
    public final AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED_INTERSTITIAL;
    }

    protected RewardedInterstitialAdConfig() {
        super(null, null, null);
    }
}
