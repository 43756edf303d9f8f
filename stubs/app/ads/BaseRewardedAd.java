package app.ads;

import com.facebook.ads.AdExperienceType;

/**
 * Stands in for the Meta Audience Network AdMob adapter's FacebookRewardedAd (the adapter is not
 * served): a rewarded ad built from its ad configuration, load callback and factory.
 */
public class BaseRewardedAd {
    /**
     * Keeps none of its arguments, unlike the adapter, which stores them.
     */
    protected BaseRewardedAd(Object adConfiguration, Object callback, Object factory) {
    }

    public AdExperienceType getAdExperienceType() {
        return AdExperienceType.AD_EXPERIENCE_TYPE_REWARDED;
    }
}
