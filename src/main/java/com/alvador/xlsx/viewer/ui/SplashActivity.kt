/*
 * Runs the launch screen: it counts launches, starts a progress timer and hands the rest of the
 * startup to the AsyncSplash singleton, passing this activity's ad and next-step callbacks and an
 * ads configuration JSON. launchViewer in the companion picks the next screen. When the activity
 * was started with a data URI, it resolves the file, records it among the recent files and opens
 * OfficeViewerScreenActivity or PDFViewActivity by file extension; otherwise it opens
 * LanguageStartActivity. launchViewer reads fileUri, which onCreate sets, so it depends on
 * onCreate having run first. In both cases the splash finishes right after starting the next
 * activity.
 */
package com.alvador.xlsx.viewer.ui

import app.adapter.NextActionCallback
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import base.ActivityHolder
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.splash_ads.AsyncSplash
import com.bumptech.glide.UriFileResolver
import com.alvador.xlsx.viewer.R
import app.core.BackPressCallback
import app.core.SplashAdCallback
import app.core.SplashProgressTimer
import app.core.SplashTask
import java.io.IOException
import kotlin.jvm.internal.Ref.IntRef
import pdf.PdfFileInfo
import androidx.lifecycle.lifecycleScope

class SplashActivity : ActivityHolder() {
    /**
     * Has no initializer here; the init block at the end of the class assigns it while the object
     * is constructed, before onCreate passes it to AsyncSplash.init.
     */
    val adsConfigJson: String
    var progressText: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Set by launchViewer only on the path where a data URI is present, and started from there.
     */
    var nextIntent: Intent? = null
    lateinit var frAds: FrameLayout
    /**
     * Copied from the intent's data in onCreate; it stays null on a plain launcher start, which
     * sends launchViewer to LanguageStartActivity.
     */
    var fileUri: Uri? = null
    /**
     * The only entry of the banner list that onCreate passes to AsyncSplash under the
     * "banner_splash" name.
     */
    val bannerAdId = "ca-app-pub-3940256099942544/6300978111"

    /**
     * Both callbacks are created during construction and receive this activity, so they exist
     * before onCreate hands them to AsyncSplash.init.
     */
    val adCallback: SplashAdCallback = SplashAdCallback(this)

    val splashCallback: NextActionCallback = NextActionCallback(this, 2)


    public override fun onCreate(savedInstanceState: Bundle?) {
        baseContext
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // White window background; the light status bar flag below switches the status bar
            // icons to dark so they stay visible on it.
            val drawable: Drawable = ColorDrawable(Color.parseColor("#FFFFFF"))
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.setBackgroundDrawable(drawable)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_splash)

        // A launcher tap on an already running task must not start a second splash
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        // Launch counter: the stored long defaults to 0, so the first launch writes 1 and the
        // fifth writes 5; apply() saves it in the background without blocking onCreate.
        val prefs = getSharedPreferences("CountOpenSplash", MODE_PRIVATE)
        val edit = prefs.edit()
        val splashCount = prefs.getLong("splashOpen", 0) + 1
        edit.putLong("splashOpen", splashCount)
        edit.apply()
        val tvStart = findViewById<TextView>(R.id.tv_start)
        progressText = findViewById<TextView>(R.id.tv_progress)
        val tvLoading = findViewById<TextView>(R.id.tv_load)
        progressBar = findViewById<ProgressBar>(R.id.splash_progress)
        frAds = findViewById<FrameLayout>(R.id.fr_ads)
        fileUri = intent.data
        // A mutable int holder whose element starts at 0; the timer gets the holder itself, so any
        // change to the count is seen wherever the holder is shared.
        val count = IntRef()
        SplashProgressTimer(count, this).start()
        // The singleton is set up with the two callbacks, three string resources and the ads JSON;
        // the settings calls that follow all run before handleAsync starts the flow.
        AsyncSplash.getInstance().init(this, adCallback, splashCallback, getString(R.string.adjust_key), getString(R.string.linkServer), getString(R.string.app_id), adsConfigJson)
        AsyncSplash.getInstance().setDebug(false)
        AsyncSplash.getInstance().setListTurnOffRemoteKeys(ArrayList())
        AsyncSplash.getInstance().setTimeOutSplash(12000)
        AsyncSplash.getInstance().setTimeOutCallApi(4000)
        AsyncSplash.getInstance().setInitWelcomeBackBelowResumeAds(WelcomeBackActivity::class.java)
        // lifecycleScope ties any coroutines started here to this activity, so they are cancelled
        // when it is destroyed; the two SplashTask objects differ only in their int argument.
        AsyncSplash.getInstance().handleAsync(this, this, lifecycleScope, SplashTask(this, 0), SplashTask(this, 1))

        val listBanner: MutableList<String> = ArrayList()
        listBanner.add(bannerAdId)
        AsyncSplash.getInstance().setShowBannerSplash(false, frAds, listBanner, "banner_splash")
        // Bound to this activity's lifecycle, so the callback is active only while the activity is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        // Turned off for the splash; launchViewer turns it back on before leaving.
        Admob.getInstance().setOpenActivityAfterShowInterAds(false)
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return to the splash after it was covered by another
        // screen.
        AsyncSplash.getInstance().checkShowSplashWhenFail()
    }

    companion object {
        const val INIT_VALUE = 0

        @JvmStatic
        fun launchViewer(splashActivity: SplashActivity) {
            Admob.getInstance().setOpenActivityAfterShowInterAds(true)
            if (splashActivity.fileUri != null) {
                try {
                    // Resolves the content URI to a File; an IOException here skips the whole
                    // recent-files update and falls back to LanguageStartActivity.
                    val file = UriFileResolver.resolveFile(splashActivity, splashActivity.fileUri)
                    val filePath = file.absolutePath
                    val sharedPreferences =
                        splashActivity.getSharedPreferences("AppDoc", MODE_PRIVATE)
                    val recentContent = sharedPreferences.getStringSet("KeyPathRecent", null)
                    // The new recent set starts with the opened path, then takes the older entries
                    // minus that path, so the set holds no duplicates. It is a HashSet and keeps
                    // no order, so recency comes from the per-path timestamp below.
                    val newRecent: MutableSet<String?> = HashSet()
                    newRecent.add(filePath)
                    if (recentContent != null) {
                        recentContent.remove(filePath)
                        newRecent.addAll(recentContent)
                    }
                    val pathRecentEditor = sharedPreferences.edit()
                    pathRecentEditor.putStringSet("KeyPathRecent", newRecent)
                    // The time is stored negated under a key equal to the path itself: a file
                    // opened at 5000 ms stores -5000 and one opened later at 6000 ms stores -6000,
                    // so sorting the values in ascending order puts the newest file first.
                    pathRecentEditor.putLong(filePath, -System.currentTimeMillis())
                    pathRecentEditor.apply()
                    val openedFileName = file.name
                    // The check ignores case, so "Sheet.XLSX" goes to OfficeViewerScreenActivity
                    // and "Report.PDF" goes to PDFViewActivity. The office viewer gets the tag
                    // under the lowercase key "fileout".
                    if (!openedFileName.endsWith(".pdf", ignoreCase = true)) {
                        splashActivity.nextIntent = Intent(splashActivity, OfficeViewerScreenActivity::class.java)
                            .putExtra("path", file.absolutePath).putExtra("fileout", "fileout")
                    } else {
                        // Starts as true, so if PdfFileInfo throws an IOException the file is
                        // still treated as locked and the viewer opens with its password dialog.
                        var isLock = true
                        try {
                            isLock = PdfFileInfo(file.path).isLocked
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // The extra keys "path", "isLock" and "fileOut" match the names that
                        // PDFViewActivity.onCreate reads, and its !! on "fileOut" needs this value
                        // to be present.
                        splashActivity.nextIntent =
                            Intent(splashActivity, PDFViewActivity::class.java)
                                .putExtra("path", file.path).putExtra("isLock", isLock)
                                .putExtra("fileOut", "fileout")
                    }
                } catch (e: IOException) {
                    // Only IOExceptions from resolving the file land here, since the one from
                    // PdfFileInfo is caught inside; the user is sent to LanguageStartActivity
                    // instead of a viewer.
                    splashActivity.nextIntent =
                        Intent(splashActivity, LanguageStartActivity::class.java)
                    e.printStackTrace()
                }
                // Starts whichever intent the branches above stored; every branch in the try and
                // catch assigns nextIntent, so it is not null here.
                splashActivity.startActivity(splashActivity.nextIntent)
                splashActivity.finish()
            } else {
                // No data URI: a normal launch goes straight to LanguageStartActivity.
                splashActivity.startActivity(
                    Intent(splashActivity, LanguageStartActivity::class.java)
                )
                splashActivity.finish()
            }
        }
    }

    init {
        // Kotlin runs this block during construction, so the value is ready before onCreate passes
        // it unchanged to AsyncSplash.init as its last argument.
        adsConfigJson = "[{\"id\":251,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"collapse_banner\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":256,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"open_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":263,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":2319,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":2536,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":2568,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":2626,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"open_resume\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":2776,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"banner_splash\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3326,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_home_permission\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3327,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"collap_home\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3422,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3442,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"resume_wb\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3443,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"inter_home\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3460,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_lang_2\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":3461,\"package_name\":\"com.alvador.xlsx.viewer\",\"app name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro_2\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":140,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":141,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"\"},{\"id\":142,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"\"},{\"id\":143,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"\"},{\"id\":144,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_language\",\"ads_id\":\"\"},{\"id\":146,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":147,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"\"},{\"id\":148,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"\"},{\"id\":149,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"\"},{\"id\":150,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_intro\",\"ads_id\":\"\"},{\"id\":257,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_all\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":361,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_search\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":362,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_item\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"},{\"id\":363,\"package_name\":\"com.alvador.xlsx.viewer\",\"app_name\":\"Excell Reader\",\"app_id\":\"ca-app-pub-0000000000000000~0000000000\",\"name\":\"native_permission\",\"ads_id\":\"ca-app-pub-0000000000000000\\/0000000000\"}]"
    }
}
