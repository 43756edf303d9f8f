/*
 * Builds and shows a native ad view once the delay posted by AdsHelper ends, in place of the
 * shimmer placeholder. showNativeLarge posts variant 0, which records the view in
 * listAdViewLanguageShown; any other variant, such as showNativeSmall's 1, records it in
 * listAdViewIntroShown. The slot key comes from comparing nativeAd with the ads stored in
 * AdsHelper's loaded-ad maps, so an ad must sit in those maps before the run to be recorded.
 */
package app.ads2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import base.ActivityHolder
import com.welvora.library.ads.admob.Admob
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdRunnable(
    private val activity: ActivityHolder,
    private val layoutRes: Int,
    private val container: ViewGroup,
    private val placeholderView: View,
    private val nativeAd: NativeAd,
    private val language: String,
    private val variant: Int,
) : Runnable {
    override fun run() {
        if (variant == 0) {
            // Inflated with attachToRoot false, so the view joins the container only through the
            // addView call below.
            val adView = activity.layoutInflater.inflate(layoutRes, container, false) as NativeAdView
            // The placeholder is hidden, not removed, so it stays a child of the container.
            placeholderView.visibility = View.GONE
            container.addView(adView)
            Admob.getInstance().populateNativeAdView(nativeAd, adView)
            val adsInstance = AdsHelper
            // The slots are checked in order "1" to "4" by equality; an ad found in none of them
            // is still shown but not recorded.
            if (nativeAd == adsInstance.listAdViewLanguage["1"]) {
                adsInstance.listAdViewLanguageShown["1"] = adView
            } else if (nativeAd == adsInstance.listAdViewLanguage["2"]) {
                adsInstance.listAdViewLanguageShown["2"] = adView
            } else if (nativeAd == adsInstance.listAdViewLanguage["3"]) {
                adsInstance.listAdViewLanguageShown["3"] = adView
            } else if (nativeAd == adsInstance.listAdViewLanguage["4"]) {
                adsInstance.listAdViewLanguageShown["4"] = adView
            }
            Log.d("AdsHelper", "showNativeLarge: $language listAdViewLanguage: ${adsInstance.listAdViewLanguage.size}")
        } else {
            val adView = activity.layoutInflater.inflate(layoutRes, container, false) as NativeAdView
            placeholderView.visibility = View.GONE
            container.addView(adView)
            Admob.getInstance().populateNativeAdView(nativeAd, adView)
            val adsInstance = AdsHelper
            // Only slots "1" and "2" are checked for intro ads.
            if (nativeAd == adsInstance.listAdViewIntro["1"]) {
                adsInstance.listAdViewIntroShown["1"] = adView
            } else if (nativeAd == adsInstance.listAdViewIntro["2"]) {
                adsInstance.listAdViewIntroShown["2"] = adView
            }
            // This logs the size of the shown map, while the large branch logs the loaded map.
            Log.d("AdsHelper", "showNativeSmall: $language listAdViewIntro: ${adsInstance.listAdViewIntroShown.size}")
        }
    }
}
