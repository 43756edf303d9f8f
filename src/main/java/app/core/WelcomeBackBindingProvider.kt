/*
 * A no-argument function object whose result depends on kind. Kind 0 inflates the welcome-back
 * layout and binds it. Any other kind returns an iterator over target.
 */
package app.core

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.WelcomeBackActivity
import databinding.WelcomeBackBinding

// Kind 0 inflates the welcome-back screen binding; any other kind treats target as an array.
class WelcomeBackBindingProvider(val target: Any?, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Every kind other than 0, including negative ones, takes the iterator branch. That branch
        // throws if target is not an Array.
        return when (kind) {
            0 -> {
                // The cast throws if target is not a WelcomeBackActivity. The layout is inflated
                // with no parent, so bind returns a binding for a view that is not attached
                // anywhere.
                val activity: Activity = target as WelcomeBackActivity
                (DataBindingUtil.bind<WelcomeBackBinding>(
                    activity.layoutInflater.inflate(
                        R.layout.activity_welcome_back,
                        null,
                        false
                    )
                ) as WelcomeBackBinding)
            }
            else -> (target as Array<Any?>).iterator()
        }
    }

}
