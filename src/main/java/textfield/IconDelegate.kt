/*
 * Keeps no state of its own: each tap reads isPopupShowing to choose between closing and opening
 * the list.
 */
package textfield

import android.widget.AutoCompleteTextView

/** A drop-down field's arrow icon: a tap opens the list, or closes it when it is open. */
class IconDelegate(val textView: AutoCompleteTextView) {

    fun onIconClick() {
        if (textView.isPopupShowing) textView.dismissDropDown() else textView.showDropDown()
    }
}
