/*
 * Runs one splash step chosen by kind; every kind but 0 sets the bar to 100 at once. The progress
 * views are nullable and are skipped when absent.
 */
package app.core

import com.alvador.xlsx.viewer.ui.SplashActivity

/**
 * The splash's start-up steps handed to AsyncSplash.handleAsync: kind 0 runs without internet and
 * goes on to the next screen at once, kind 1 runs once start-up is done and fills the progress.
 */
class SplashTask(val activity: SplashActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            SplashActivity.launchViewer(activity)
        } else {
            activity.progressBar?.progress = 100
            activity.progressText?.text = "100%"
        }
    }
}
