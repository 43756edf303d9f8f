/*
 * Passing true enables the callback from creation, so it replaces the default back handling.
 * finishAffinity closes this screen and those below it in its task.
 */
package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.alvador.xlsx.viewer.ui.LanguageStartActivity

/** Back on the first language screen leaves the app, since nothing lies behind it. */
class ExitOnBackCallback(val activity: LanguageStartActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.finishAffinity()
    }
}
