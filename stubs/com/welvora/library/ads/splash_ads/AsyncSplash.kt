// Stand-in for the ad library's AsyncSplash (com.welvora.library.ads.splash_ads), which runs the
// splash start-up (ad ids, remote config, consent) and then shows a splash ad. Nothing is fetched
// and no ad is shown: handleAsync hands the welcome-back screen to AppOpenManager, hides the splash
// banner frame, runs the caller's onAsyncSplashDone and then the InterCallback's onNextAction, the
// way the library goes on when no splash ad comes.
package com.welvora.library.ads.splash_ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AsyncSplash {
    private var activity: Activity? = null
    private var appOpenCallback: AppOpenCallback? = null
    private var interCallback: InterCallback? = null
    private var adjustKey = ""
    private var linkServer = ""
    private var appId = ""
    private var isDebug = false
    private val listTurnOffRemoteKeys = mutableListOf<String>()
    private var timeOutSplash = 12000L
    private var timeOutCallApi = 4000
    private var welcomeBackClass: Class<*>? = null
    private var isShowBannerSplash = false
    private var frAdsBannerSplash: FrameLayout? = null

    companion object {
        private var instance: AsyncSplash? = null

        fun getInstance(): AsyncSplash {
            if (instance == null) {
                instance = AsyncSplash()
            }
            return instance!!
        }
    }

    fun init(
        activity: Activity,
        appOpenCallback: AppOpenCallback,
        interCallback: InterCallback,
        adjustKey: String,
        linkServer: String,
        appId: String,
        jsonIdAdsDefault: String
    ) {
        this.activity = activity
        this.appOpenCallback = appOpenCallback
        this.interCallback = interCallback
        this.adjustKey = adjustKey
        this.linkServer = linkServer
        this.appId = appId
        welcomeBackClass = null
        frAdsBannerSplash = null
        AdmobApi.getInstance().setJsonIdAdsDefault(jsonIdAdsDefault)
    }

    fun setDebug(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    fun setListTurnOffRemoteKeys(listTurnOffRemoteKeys: MutableList<String>) {
        this.listTurnOffRemoteKeys.clear()
        this.listTurnOffRemoteKeys.addAll(listTurnOffRemoteKeys)
    }

    fun setTimeOutSplash(timeOutSplash: Long) {
        this.timeOutSplash = timeOutSplash
    }

    fun setTimeOutCallApi(timeOutCallApi: Int) {
        this.timeOutCallApi = timeOutCallApi
    }

    fun setInitWelcomeBackBelowResumeAds(welcomeBackClass: Class<*>) {
        this.welcomeBackClass = welcomeBackClass
    }

    fun setShowBannerSplash(isShowBannerSplash: Boolean, frAdsBannerSplash: FrameLayout, listIdBannerSplash: MutableList<String>, adsKey: String) {
        this.isShowBannerSplash = isShowBannerSplash
        this.frAdsBannerSplash = frAdsBannerSplash
    }

    /**
     * Runs on the main thread after the caller's onCreate, as the library's start-up does. The
     * fourth argument is run only without internet, which this stand-in never reports.
     */
    fun handleAsync(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        onNoInternetAction: () -> Unit,
        onAsyncSplashDone: () -> Unit
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            welcomeBackClass?.let {
                AppOpenManager.getInstance().initWelcomeBackBelowAdsResume(it)
                AppOpenManager.getInstance().disableAppResumeWithActivity(it)
            }
            activity?.let { AppOpenManager.getInstance().disableAppResumeWithActivity(it.javaClass) }
            // No splash banner comes, shown or not.
            frAdsBannerSplash?.visibility = View.GONE
            onAsyncSplashDone()
            interCallback?.onNextAction()
        }
    }

    // Called on each resume of the splash; no splash ad ever failed to show here.
    fun checkShowSplashWhenFail() {
    }
}
