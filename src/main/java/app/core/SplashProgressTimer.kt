/*
 * Fills the splash bar over a 12 s CountDownTimer ticking every 120 ms: 12000 / 120 gives 100
 * ticks at one percent each, so after 60 ticks (about 7.2 s) it shows 60%.
 */
package app.core

import android.os.CountDownTimer
import com.alvador.xlsx.viewer.ui.SplashActivity
import kotlin.jvm.internal.Ref

/**
 * The splash progress: over the 12 s splash time-out, [count] climbs to 100 and the bar and its
 * percentage follow.
 */
class SplashProgressTimer(val count: Ref.IntRef, val activity: SplashActivity) : CountDownTimer(12000, 120) {

    override fun onTick(millisUntilFinished: Long) {
        if (count.element < 100) count.element++
        activity.progressBar?.progress = count.element
        activity.progressText?.text = "${count.element}%"
    }

    override fun onFinish() {
        // Forced to 100, since a busy main thread can skip ticks.
        count.element = 100
        activity.progressBar?.progress = 100
        activity.progressText?.text = "100%"
    }
}
