/*
 * Shows language slot "4" as a large native ad in frAds2, hiding frAds1, after the wait. As a
 * suspend function, it runs only inside a coroutine.
 */
package app.core

import android.view.View
import app.ads2.AdsHelper
import app.installation.CommonUtils
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd

suspend fun ShowFourthLanguageNativeAd(activity: LanguageStartActivity) {
    // Same 500 ms pause as the second slot before switching to frAds2.
    CommonUtils.delay(500)
    activity.frAds1.visibility = View.INVISIBLE
    activity.frAds2.visibility = View.VISIBLE
    val nativeAd = AdsHelper.listAdViewLanguage["4"] as NativeAd?
    AdsHelper.showNativeLarge(nativeAd, activity.frAds2, activity, "native_language")
}
