/*
 * Builds a full-screen language picker that lists LanguageRows.languageItems in a vertical
 * RecyclerView and fills three frame layouts with native and banner ads. onCreate styles the
 * window, binds the views and resets shared state: the intro ad list in AdsHelper and the shown
 * flags of both LanguageRows lists. It then starts two intro native ad loads and the language
 * native ads, and requests a banner. onWindowFocusChanged reapplies the immersive flags each time
 * the window regains focus.
 */
package com.alvador.xlsx.viewer.ui

import app.model.LanguageItem
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.ExitOnBackCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CompleteListener
import app.core.LanguageBannerCallback
import app.core.LanguageNativeAdReloader
import app.core.ShowFirstLanguageNativeAd
import app.core.ShowSecondLanguageNativeAd
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.iap.ViewClickListener
import com.applovin.impl.BannerImpressionListener
import com.alvador.xlsx.viewer.R
import app.ads2.LanguageRows
import app.ads2.AdsHelper
import app.di.definitions.MessageBuilder
import events.EventTag
import kotlinx.coroutines.launch
import app.adapter.LanguageStartAdapter
import base.ActivityHolder

class LanguageStartActivity : ActivityHolder() {

    lateinit var recyclerView: RecyclerView
    lateinit var btn_done: ImageView
    lateinit var frAds1: FrameLayout
    lateinit var frAds2: FrameLayout
    lateinit var tv_done: TextView
    lateinit var bannerSetting: FrameLayout

    /**
     * Set to true once onCreate has requested the two intro native ads.
     */
    var nativeAdsPreloaded = false
    var adShown = false

    companion object {
        /**
         * JvmField exposes chosenLanguage as a plain static field. It is shared by every instance of
         * this activity.
         */
        @JvmField
        var chosenLanguage: LanguageItem? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window styling is skipped when window is null, while the later window!! assumes that
        // it is present.
        val window: Window? = this.window
        if (window != null) {
            @SuppressLint("UseCompatLoadingForDrawables") val drawable: Drawable? =
                resources.getDrawable(R.drawable.bg_gradient_toolbar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(drawable)
            // The light-status-bar flag gives dark status bar icons over the transparent bar,
            // which shows the gradient background.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_language_start)
        recyclerView = findViewById(R.id.recyclerView)
        btn_done = findViewById(R.id.btn_done)
        tv_done = findViewById(R.id.tv_done)
        frAds1 = findViewById(R.id.fr_ads1)
        frAds2 = findViewById(R.id.fr_ads2)
        bannerSetting = findViewById(R.id.banner_setting)

        lifecycleScope.launch {
            LanguageNativeAdReloader(this@LanguageStartActivity)
        }

        // Preload the two intro native ads once
        if (!nativeAdsPreloaded) {
            // Clearing the list first means it holds only the ads requested below, not ones left
            // from an earlier screen.
            AdsHelper.listAdViewIntro.clear()

            // Index 0 requests "native_intro_2" with the background callback, then index 1
            // requests "native_intro" with the blocking callback.
            for (index in 0 until 2) {
                MessageBuilder.log("preLoad2NativeIntros: ", index, "AdsHelper")
                if (index == 0) {
                    AdsHelper.loadNativeAdsByName(this, "native_intro_2", AdsHelper.backgroundCallback)
                } else  {
                    AdsHelper.loadNativeAdsByName(this, "native_intro", AdsHelper.blockingCallback)
                }
            }
            nativeAdsPreloaded = true
        }

        // Every row and intro item is marked not shown, so each starts fresh for this screen.
        for (item in LanguageRows.languageItems) {
            item.shown = false
        }
        for (item in LanguageRows.introItems) {
            item.shown = false
        }
        val languageAdapter = LanguageStartAdapter(
            LanguageRows.languageItems,
            CompleteListener(this, 7),
            this
        )
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(languageAdapter)

        lifecycleScope.launch {
            ShowFirstLanguageNativeAd(this@LanguageStartActivity)
        }

        // The first language native ad is always launched, but the second only when Admob's check
        // for "native_language" passes.
        if (Admob.getInstance().checkCondition(this, "native_language")) {
            lifecycleScope.launch {
                ShowSecondLanguageNativeAd(this@LanguageStartActivity)
            }
        }
        adShown = false

        // The banner ad IDs are looked up under "banner_setting", and the ad is placed in the
        // bannerSetting frame.
        Admob.getInstance().loadBannerAds(
            this,
            AdmobApi.getInstance().getListIDByName("banner_setting"),
            bannerSetting,
            LanguageBannerCallback(this),
            BannerImpressionListener(1), "banner_setting"
        )

        btn_done.setOnClickListener(ViewClickListener(this, 4))
        // An INVISIBLE view gets no touches, so the click listener set above has no effect until
        // these views are made visible.
        tv_done.visibility = View.INVISIBLE
        btn_done.visibility = View.INVISIBLE
        // This plain assignment replaces the flags set earlier, including the light-status-bar
        // flag.
        window!!.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        com.bumptech.glide.MiscUtils.logAdmobEvent(this, "language_fo_open")
        // The open event is logged twice: once plain, and once with the EventTag suffix for this
        // context.
        com.bumptech.glide.MiscUtils.logAdmobEvent(this, "language_fo_open_" + EventTag.suffix(this))

        val callback = ExitOnBackCallback(this)
        // Because the callback is bound to this activity as lifecycle owner, it is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback)
    }
override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // On each regain of focus these flags are reapplied, because the bars can reappear while
        // another window holds focus.
        if (hasFocus) {
            val decorView = window?.decorView
            decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }
    }

}
