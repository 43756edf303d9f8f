/*
 * Handles row clicks for the home, search and language lists. The kind fixes what adapter and
 * payload hold, and each branch casts them to match.
 */
package androidx.appcompat.widget

import android.view.View
import android.widget.PopupWindow
import app.adapter.LanguageAdapter
import app.adapter.NextActionCallback
import app.model.LanguageItem

/**
 * The lists' row clicks; kind picks the row: 2 a home row and 5 a search row open their file
 * (NextActionCallback kind 0 reads [payload] as the item), 3 and 6 close a row's options menu
 * ([payload] is the popup), 4 picks a language on the language screen.
 */
class ActionClickListener(@JvmField val kind: Int, @JvmField val adapter: Any, @JvmField val payload: Any) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The callback is given this listener, so it reads the clicked item from payload.
            2, 5 -> NextActionCallback(this, 0).onNextAction()
            3, 6 -> (payload as PopupWindow).dismiss()
            else -> {
                val languageAdapter = adapter as LanguageAdapter
                // Items are compared by identity: only the clicked item is marked and every other
                // one is cleared, so at most one row stays selected.
                for (item in languageAdapter.items) item.selected = item === payload
                languageAdapter.notifyDataSetChanged()
                // The listener hears of the choice only after the adapter has been told to redraw
                // its rows.
                languageAdapter.listener.accept(payload as LanguageItem)
            }
        }
    }
}
