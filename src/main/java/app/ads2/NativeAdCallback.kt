/*
 * Stores each loaded native ad under a string key in one of AdsHelper's maps, chosen by kind,
 * after the base callback has seen it.
 */
package app.ads2

import com.google.android.gms.ads.nativead.NativeAd
import com.welvora.library.ads.callback.NativeCallback

/**
 * Keeps a loaded native ad in AdsHelper's slots: kinds 0 and 1 the intro slots "1" and "2", 3 the
 * next free intro slot, 2, 4 and 5 the next free language slot.
 */
class NativeAdCallback(val kind: Int) : NativeCallback() {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        super.onNativeAdLoaded(nativeAd)
        when (kind) {
            0 -> AdsHelper.listAdViewIntro["1"] = nativeAd
            1 -> AdsHelper.listAdViewIntro["2"] = nativeAd
            // The next key is the map's size plus one: with "1" and "2" filled, the ad goes under
            // "3".
            3 -> AdsHelper.listAdViewIntro[(AdsHelper.listAdViewIntro.size + 1).toString()] = nativeAd
            else -> AdsHelper.listAdViewLanguage[(AdsHelper.listAdViewLanguage.size + 1).toString()] = nativeAd
        }
    }
}
