package androidx.appcompat.widget

import android.view.View
import android.widget.PopupWindow
import app.adapter.LanguageAdapter
import app.adapter.NextActionCallback
import app.model.LanguageItem

/**
 * The lists' row clicks; kind picks the row: 2 a home row and 5 a search row open their file
 * (NextActionCallback kind 0 reads [b] as the item and [c] as the adapter), 3 and 6 close a row's
 * options menu ([b] is the popup), 4 picks a language on the language screen.
 */
class ActionClickListener(@JvmField val a: Int, @JvmField val c: Any, @JvmField val b: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (a) {
            2, 5 -> NextActionCallback(this, 0).onNextAction()
            3, 6 -> (b as PopupWindow).dismiss()
            else -> {
                val adapter = c as LanguageAdapter
                for (item in adapter.items) item.selected = item === b
                adapter.notifyDataSetChanged()
                adapter.listener.accept(b as LanguageItem)
            }
        }
    }
}
