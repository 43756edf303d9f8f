/*
 * Shows language slot "1" as a large native ad in frAds1 and hides frAds2. Unlike the even slots,
 * it is not a suspend function and switches at once.
 */
package app.core

import android.view.View
import app.ads2.AdsHelper
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd

fun ShowFirstLanguageNativeAd(activity: LanguageStartActivity) {
    // INVISIBLE keeps frAds2's layout space, so switching containers does not shift the screen.
    activity.frAds1.visibility = View.VISIBLE
    activity.frAds2.visibility = View.INVISIBLE
    // Missing key gives null instead of throwing, because of the nullable cast.
    val nativeAd = AdsHelper.listAdViewLanguage["1"] as NativeAd?
    AdsHelper.showNativeLarge(nativeAd, activity.frAds1, activity, "native_lang_2")
}
