/*
 * Implements the ad impression callback with an empty body, so an impression triggers no work.
 */
package com.applovin.impl

import com.welvora.library.ads.admob.admob_interface.IOnAdsImpression

/** Kind 1: the language screen's banner impression; nothing follows from it. */
class BannerImpressionListener(val kind: Int) : IOnAdsImpression {
    override fun onAdsImpression() {
    }
}
