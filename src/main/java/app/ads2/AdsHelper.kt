package app.ads2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.IntroActivity
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shared store of loaded native ads and the views showing them. NativeAdRunnable writes the Shown
 * maps under the same slot key as the loaded ad.
 */
object AdsHelper {

    // ── Loaded ads and the views showing them, keyed by slot ───
    val listAdViewLanguage = HashMap<String, NativeAd>()
    val listAdViewIntro = HashMap<String, NativeAd>()
    val listAdViewLanguageShown = HashMap<String, NativeAdView>()
    val listAdViewIntroShown = HashMap<String, NativeAdView>()

    // ── Native ad callbacks ──
    val notMainThreadCallback = NativeAdCallback(2)
    val introCallback = NativeAdCallback(3)
    val largeCallback = NativeAdCallback(4)
    val smallCallback = NativeAdCallback(5)
    val backgroundCallback = NativeAdCallback(0)
    val blockingCallback = NativeAdCallback(1)

    /**
     * Loads native ads for the ad IDs registered under [name].
     */
    fun loadNativeAdsByName(activity: Activity, name: String, nativeCallback: NativeAdCallback) {
        // The ad IDs come from the list registered under name, and name is passed on as well.
        Admob.getInstance().loadNativeAds(
            activity,
            AdmobApi.getInstance().getListIDByName(name),
            nativeCallback,
            name
        )
    }

    // ── Language start activity native ads ──────────────────────

    /**
     * Shows a shimmer placeholder, then the large native ad after a short delay,
     * if the ad is loaded and allowed to show.
     */
    fun showNativeLarge(ad: NativeAd?, adView: FrameLayout, activity: LanguageStartActivity, language: String) {
        // Inflated with no parent and before the check, so a placeholder is built even when
        // nothing is shown.
        val placeholderView = LayoutInflater.from(activity).inflate(R.layout.shimmer_native_large_with_button_bellow, null)
        // With a null ad or a failed checkCondition, the container is left untouched.
        if (ad != null && Admob.getInstance().checkCondition(activity, language)) {
            adView.addView(placeholderView)
            // Posted to the main looper because the runnable inflates and attaches views. The 150
            // ms delay leaves the shimmer on screen before the ad replaces it.
            Handler(Looper.getMainLooper()).postDelayed(
                NativeAdRunnable(activity, R.layout.native_large_ads_with_button_bellow, adView, placeholderView, ad, language, 0),
                150L
            )
        }
    }

    // ── Intro activity native ads ───────────────────────────────

    /**
     * Shows a shimmer placeholder, then the small native ad after a short delay,
     * if the ad is loaded and allowed to show.
     */
    fun showNativeSmall(ad: NativeAd?, adView: FrameLayout, activity: IntroActivity, language: String) {
        val placeholderView = LayoutInflater.from(activity).inflate(R.layout.shimmer_native_small_with_button_bellow, null)
        if (ad != null && Admob.getInstance().checkCondition(activity, language)) {
            adView.addView(placeholderView)
            Handler(Looper.getMainLooper()).postDelayed(
                NativeAdRunnable(activity, R.layout.native_small_ads_with_button_bellow, adView, placeholderView, ad, language, 1),
                150L
            )
        }
    }
}
