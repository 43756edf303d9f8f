// Stand-in for the ad library's IOnAdsImpression (com.welvora.library.ads.admob.admob_interface):
// told when a banner ad makes an impression, which never happens here.
package com.welvora.library.ads.admob.admob_interface;

public interface IOnAdsImpression {
    void onAdsImpression();
}
