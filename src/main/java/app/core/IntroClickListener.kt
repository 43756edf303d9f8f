/*
 * Moves the intro pager forward one page, or hands off to NextActionCallback to leave.
 */
package app.core

import android.view.View
import app.adapter.NextActionCallback
import com.alvador.xlsx.viewer.ui.IntroActivity

/**
 * The intro's buttons: kind 0 skips, kind 1 goes to the next page; Skip, or Next on the last
 * page, leaves the intro through NextActionCallback kind 1.
 */
class IntroClickListener(val activity: IntroActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val pager = activity.viewPager
        // Example: with three guide items, Next on page 1 shows page 2, and Next on page 2 (the
        // last page) leaves the intro.
        if (kind == 1 && pager.currentItem < activity.guideItems.size - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            NextActionCallback(activity, 1).onNextAction()
        }
    }
}
