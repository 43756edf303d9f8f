/*
 * refreshClearIcon reads the current text on every call; a null field counts as empty and hides
 * the icon.
 */
package textfield

import android.view.View
import android.widget.EditText

/** A text field's clear icon: shown while [editText] holds text; a tap empties the field. */
class ClearTextDelegate(@JvmField var editText: EditText?, val clearIcon: View) {

    fun refreshClearIcon() {
        clearIcon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
