/*
 * Sets the JVM default locale and the target's resource configuration to the code's locale; with
 * applyToApp the application context's resources get the same change, so strings loaded through it
 * follow as well.
 */
package locale

import android.content.Context
import java.util.Locale

/** Applies a language code to the resources, and to the application's too when [applyToApp]. */
object LocaleHelper {
    @JvmStatic
    fun setLocale(context: Context, languageCode: String, applyToApp: Boolean) {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val contexts = if (applyToApp) listOf(context, context.applicationContext) else listOf(context)
        for (target in contexts) {
            val configuration = target.resources.configuration
            configuration.setLocale(locale)
            target.resources.updateConfiguration(configuration, target.resources.displayMetrics)
        }
    }
}
