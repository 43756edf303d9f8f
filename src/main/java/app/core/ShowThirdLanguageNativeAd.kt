/*
 * Shows language slot "3" as a large native ad in frAds1 at once, with the "native_lang_2" name,
 * hiding frAds2. With no ad under "3", the helper gets null.
 */
package app.core

import android.view.View
import app.ads2.AdsHelper
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd

fun ShowThirdLanguageNativeAd(activity: LanguageStartActivity) {
    // Odd-numbered slots show in frAds1 with "native_lang_2"; frAds2 stays hidden but keeps its
    // space.
    activity.frAds1.visibility = View.VISIBLE
    activity.frAds2.visibility = View.INVISIBLE
    val nativeAd = AdsHelper.listAdViewLanguage["3"] as NativeAd?
    AdsHelper.showNativeLarge(nativeAd, activity.frAds1, activity, "native_lang_2")
}
