/*
 * Reaches the search screen through the adapter's searchHost.host and casts it, so a host of any
 * other type throws ClassCastException.
 */
package popup

import android.view.View
import android.widget.PopupWindow
import app.adapter.RecentFileListAdapter
import com.alvador.xlsx.viewer.ui.SearchActivity

/** Kind 1: when a search row's options menu closes, the search screen's ad frame shows again. */
class PopupDismissListener(val adapter: RecentFileListAdapter, val kind: Int) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        (adapter.searchHost.host as SearchActivity).adContainer.visibility = View.VISIBLE
    }
}
