/*
 * Waits a remotely configured number of seconds, then has the language screen load a large native
 * ad into its frAds2 container.
 */
package app.core

import app.installation.CommonUtils
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.AdmobApi
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.LanguageStartActivity

suspend fun LanguageNativeAdReloader(activity: LanguageStartActivity) {
    val config = RemoteConfigHelper.getInstance()
    // The config value is in seconds and is multiplied by 1000 for the delay, so 5 gives 5000.
    val timeSeconds= config.get_config_long(activity, "reload_native_interval")
    CommonUtils.delay(timeSeconds*1000)
    activity.loadNativeAd(
        activity,
        activity,
        activity.frAds2,
        "native_language",
        AdmobApi.getInstance().getListIDNativeLanguage(),
        R.layout.native_large_ads_with_button_bellow,
        R.layout.shimmer_native_large_with_button_bellow,
        R.layout.native_large_ads_with_button_bellow
    )

}
