/*
 * A null field leaves the icon unselected, while a field with no transformation method at all
 * counts as plain text and selects it.
 */
package textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/** A password field's eye icon: checked while the password shows as plain text. */
class PasswordToggleDelegate(@JvmField var textView: EditText?, val toggleIcon: ImageView) {

    fun refreshToggleIcon() {
        toggleIcon.isSelected = textView != null && textView?.transformationMethod !is PasswordTransformationMethod
    }
}
