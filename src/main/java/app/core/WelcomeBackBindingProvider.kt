package app.core

import android.app.Activity
import binding.DataBinderHolder
import com.alvador.xlsx.viewer.R
import com.alvador.xlsx.viewer.ui.WelcomeBackActivity
import databinding.WelcomeBackBinding
import kotlin.jvm.internal.z_2

// Kind 0 inflates the welcome-back screen binding; any other kind treats target as an array.
class WelcomeBackBindingProvider(val target: Any?, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Throws ClassCastException if target is not a WelcomeBackActivity.
                val activity: Activity = target as WelcomeBackActivity
                (DataBinderHolder.mapper.b(
                    activity.layoutInflater.inflate(
                        R.layout.activity_welcome_back,
                        null,
                        false
                    )
                ) as WelcomeBackBinding)
            }
            else -> z_2.w(target as Array<Any?>)
        }
    }

}
