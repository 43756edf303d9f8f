/*
 * Shows a four-page swipeable guide with round page indicators, a skip control and a next control,
 * and starts ad loading and event logging when it opens. onCreate styles the window and inflates
 * the layout. It logs an open event, requests an interstitial and launches ad coroutines. It then
 * finds the views, builds the pages and wires the pager, its transformers and the listeners.
 * updateIndicators marks one circle for a 1-based page number and sets skip visibility from the
 * screen size level and a remote config value.
 */
package com.alvador.xlsx.viewer.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.adapter.GuideAdapter
import app.core.IntroClickListener
import app.core.IntroNativeAdLoader
import app.core.ScaleFadePageTransformer
import app.core.ShowFirstIntroNativeAd
import app.core.ShowSecondIntroNativeAd
import model.GuideItem
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.inter_ads.InterManager
import com.bumptech.glide.MiscUtils
import com.alvador.xlsx.viewer.R
import events.EventTag
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import pager.PageChangeListener
import kotlinx.coroutines.launch
import base.ActivityHolder
import device.DeviceInfo

class IntroActivity : ActivityHolder() {

    /**
     * Assigned by findViewById in onCreate; reading any of these lateinit views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var circle1: ImageView
    lateinit var circle2: ImageView
    lateinit var circle3: ImageView
    lateinit var circle4: ImageView
    lateinit var skipView: TextView
    lateinit var nextView: TextView
    lateinit var viewPager: ViewPager2

    /**
     * Replaced in onCreate by a fresh list of four pages, matching the four indicator circles.
     */
    var guideItems: ArrayList<GuideItem> = ArrayList()

    lateinit var adFrame1: FrameLayout
    lateinit var adFrame2: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar so the
        // transparent statusBarColor applies, and the light-status-bar flag turns its icons dark
        // so they stay readable on the white background.
        window?.apply {
            val backgroundDrawable = ColorDrawable(Color.parseColor("#FFFFFF"))
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(android.R.color.transparent)
            setBackgroundDrawable(backgroundDrawable)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_intro)

        // The event name is a fixed prefix followed by EventTag.suffix for this context.
        MiscUtils.logAdmobEvent(this, "intro_open_" + EventTag.suffix(this))

        adFrame1 = findViewById(R.id.fr_ads1)
        adFrame2 = findViewById(R.id.fr_ads2)
        InterManager.loadInterAds(this, "inter_intro")

        // Coroutines in lifecycleScope are cancelled when the activity is destroyed; these two
        // start on every open, the third only when the native_intro condition check passes.
        lifecycleScope.launch(block = IntroNativeAdLoader(this@IntroActivity, null))
        lifecycleScope.launch(block = ShowFirstIntroNativeAd(this@IntroActivity, null))

        if (Admob.getInstance().checkCondition(this, "native_intro")) {
            lifecycleScope.launch(block = ShowSecondIntroNativeAd(this@IntroActivity, null))
        }

        skipView = findViewById(R.id.tv_skip)
        nextView = findViewById(R.id.tv_next)
        viewPager = findViewById(R.id.view_pager)
        circle1 = findViewById(R.id.img_cricle_1)
        circle2 = findViewById(R.id.img_cricle_2)
        circle3 = findViewById(R.id.img_cricle_3)
        circle4 = findViewById(R.id.img_cricle_4)
        val ctNext = findViewById<ConstraintLayout>(R.id.ctNext)
        skipView.isSelected = true

        // Pages are 0-based but indicator positions are 1-based, so FIRST_PAGE + 1 = 1 selects the
        // first circle; this call must stay after the circles and skipView are found above.
        updateIndicators(FIRST_PAGE + 1)

        guideItems = ArrayList<GuideItem>()
        guideItems.add(GuideItem(R.drawable.ic_guide_1, resources.getString(R.string.Professional_Excel_Reader), resources.getString(R.string.Our_application_can)))
        guideItems.add(GuideItem(R.drawable.ic_guide_2, resources.getString(R.string.Manager_Excel_Tools), resources.getString(R.string.Simple_Excel_file)))
        guideItems.add(GuideItem(R.drawable.ic_guide_3, resources.getString(R.string.Convenience_for_work), resources.getString(R.string.Getting_work_done)))
        guideItems.add(GuideItem(R.drawable.ic_guide_4, resources.getString(R.string.title_intro_4), resources.getString(R.string.content_intro_4)))

        val guideAdapter = GuideAdapter(this, guideItems)
        viewPager.adapter = guideAdapter
        // With clipping off, neighbouring pages can draw outside the padding while being
        // transformed; a limit of 3 keeps all four pages attached.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3
        // Child 0 of a ViewPager2 is its inner RecyclerView, which is where overscroll behaviour
        // is set.
        viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS

        // Transformers run in the order added: a 40-pixel margin between pages first, then the
        // scale and fade effect.
        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(40))
            addTransformer(ScaleFadePageTransformer())
        }
        viewPager.setPageTransformer(compositePageTransformer)

        val introScreen = this
        viewPager.registerOnPageChangeCallback(PageChangeListener(introScreen))

        skipView.isClickable = true
        skipView.isEnabled = true
        // Both controls use the same listener class; only the second argument differs, 0 for skip
        // and 1 for next.
        skipView.setOnClickListener(IntroClickListener(this, 0))
        nextView.setOnClickListener(IntroClickListener(this, 1))
    }

    /**
     * Sets the selected image on the circle matching a 1-based position and cricle_1 on the other
     * three, so position 3 highlights only circle3. Any value outside 1 to 4 returns early and
     * leaves the circles and skipView unchanged.
     */
    fun updateIndicators(position: Int) {
        Log.i("large", DeviceInfo.sizeLevel(this).toString())
        when (position) {
            1 -> {
                circle1.setImageResource(R.drawable.ic_intro_selected)
                circle2.setImageResource(R.drawable.cricle_1)
                circle3.setImageResource(R.drawable.cricle_1)
                circle4.setImageResource(R.drawable.cricle_1)
            }
            2 -> {
                circle1.setImageResource(R.drawable.cricle_1)
                circle2.setImageResource(R.drawable.ic_intro_selected)
                circle3.setImageResource(R.drawable.cricle_1)
                circle4.setImageResource(R.drawable.cricle_1)
            }
            3 -> {
                circle1.setImageResource(R.drawable.cricle_1)
                circle2.setImageResource(R.drawable.cricle_1)
                circle4.setImageResource(R.drawable.cricle_1)
                circle3.setImageResource(R.drawable.ic_intro_selected)
            }
            4 -> {
                circle1.setImageResource(R.drawable.cricle_1)
                circle2.setImageResource(R.drawable.cricle_1)
                circle3.setImageResource(R.drawable.cricle_1)
                circle4.setImageResource(R.drawable.ic_intro_selected)
            }
            else -> return
        }
        // Below size level 2 skip is always hidden. Otherwise test_intro_skip decides: 1 shows it
        // on every page, and any value other than 1 or 2 hides it. INVISIBLE keeps its layout
        // space, so nothing shifts.
        if (DeviceInfo.sizeLevel(this) >= 2) {
            Log.i("large", "on")
            if (RemoteConfigHelper.getInstance()
                    .get_config_long(this, "test_intro_skip") == 2L
            ) {
                // With this setting the skip button stays hidden on the first page
                skipView.setVisibility(if (position == 1) View.INVISIBLE else View.VISIBLE)
            } else if (RemoteConfigHelper.getInstance()
                    .get_config_long(this, "test_intro_skip") == 1L
            ) {
                skipView.setVisibility(View.VISIBLE)
            } else {
                skipView.setVisibility(View.INVISIBLE)
            }
        } else {
            Log.i("large", "off")
            skipView.setVisibility(View.INVISIBLE)
        }
    }

    companion object {
        /**
         * Index of the first guide page as ViewPager2 counts it.
         */
        const val FIRST_PAGE = 0
    }
}
