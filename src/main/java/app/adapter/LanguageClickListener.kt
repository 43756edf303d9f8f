/*
 * Handles a tap on one row of the language list. It moves the single selection mark to that row,
 * shows the done button and records the chosen language on LanguageStartActivity. On the first tap
 * for each activity it also launches the native ad coroutines.
 */
package app.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.ShowFourthLanguageNativeAd
import app.core.ShowThirdLanguageNativeAd
import app.model.LanguageItem
import com.welvora.library.ads.admob.Admob
import com.alvador.xlsx.viewer.ui.LanguageStartActivity
import kotlinx.coroutines.launch

class LanguageClickListener(val adapter: LanguageStartAdapter , val rowPosition: Int , val language: LanguageItem) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // A tap on the row that is already selected skips the selection update. A selectedPosition
        // of -1 means no row is selected yet.
        if (adapter.selectedPosition != rowPosition ){
            if (adapter.selectedPosition != -1) {
                adapter.items!![adapter.selectedPosition].selected = false
            }
            adapter.items!![rowPosition].selected = true
            // This runs before selectedPosition is updated, so it redraws the row that is losing
            // its mark.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.notifyItemChanged(rowPosition)
            adapter.selectedPosition = rowPosition
        }
        // The host's activity must be a LanguageStartActivity, or this cast throws
        // ClassCastException.
        val activity = adapter.host.activity as LanguageStartActivity
        activity.btn_done.visibility = View.VISIBLE

        LanguageStartActivity.chosenLanguage = language

        // adShown is set right after the launches, so later taps on the same activity start no
        // more ads. The fourth ad also needs Admob's "native_language" condition to pass.
        if (!activity.adShown) {
            activity.lifecycleScope.launch {
                app.core.ShowThirdLanguageNativeAd(activity)
            }
            if (Admob.getInstance().checkCondition(activity,"native_language")) {
                activity.lifecycleScope.launch {
                    app.core.ShowFourthLanguageNativeAd(activity)
                }
            }

            activity.adShown = true
        }
    }

}
