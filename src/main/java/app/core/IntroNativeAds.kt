/*
 * Three factories that each return a suspend block for the intro screen. They only build the
 * block; nothing runs until it is launched.
 */
package app.core

import android.view.View
import app.ads2.AdsHelper
import app.installation.CommonUtils
import com.alvador.xlsx.viewer.ui.IntroActivity
import kotlinx.coroutines.CoroutineScope

/*
 * The intro screen's native-ad blocks, launched in its lifecycle scope (the second argument is
 * the coroutine's completion, unused): the loader asks for the two intro ads again, the first
 * block shows slot "1" in adFrame1, the second swaps to slot "2" in adFrame2 after 500 ms.
 */

fun IntroNativeAdLoader(activity: IntroActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    if (AdsHelper.listAdViewIntro.isEmpty()) {
        // Runs only while no intro ad is cached, so ads already loaded are reused.
        // "native_intro_2" gets the background callback and "native_intro" the blocking one.
        AdsHelper.loadNativeAdsByName(activity, "native_intro_2", AdsHelper.backgroundCallback)
        AdsHelper.loadNativeAdsByName(activity, "native_intro", AdsHelper.blockingCallback)
    }
}

/**
 * A slot not filled yet reads as null from the map and is passed on to showNativeSmall as null.
 */
fun ShowFirstIntroNativeAd(activity: IntroActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    activity.adFrame1.visibility = View.VISIBLE
    activity.adFrame2.visibility = View.INVISIBLE
    AdsHelper.showNativeSmall(AdsHelper.listAdViewIntro["1"], activity.adFrame1, activity, "native_intro_2")
}

/**
 * Frame 1 goes INVISIBLE rather than GONE, so it keeps its space while frame 2 shows.
 */
fun ShowSecondIntroNativeAd(activity: IntroActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    CommonUtils.delay(500)
    activity.adFrame1.visibility = View.INVISIBLE
    activity.adFrame2.visibility = View.VISIBLE
    AdsHelper.showNativeSmall(AdsHelper.listAdViewIntro["2"], activity.adFrame2, activity, "native_intro")
}
