/*
 * Shows language slot "2" as a large native ad in frAds2, hiding frAds1. As a suspend function it
 * has to run inside a coroutine, and a slot not loaded yet passes null to showNativeLarge.
 */
package app.core

import android.view.View
import app.ads2.AdsHelper
import app.installation.CommonUtils
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd

suspend fun ShowSecondLanguageNativeAd(activity: LanguageStartActivity) {
    // Waits 500 ms in the caller's coroutine before swapping which container is shown.
    CommonUtils.delay(500)
    activity.frAds1.visibility = View.INVISIBLE
    activity.frAds2.visibility = View.VISIBLE
    // Even-numbered slots use frAds2 and "native_language"; odd ones use frAds1.
    val nativeAd = AdsHelper.listAdViewLanguage["2"] as NativeAd?
    AdsHelper.showNativeLarge(nativeAd, activity.frAds2, activity, "native_language")
}
