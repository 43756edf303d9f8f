/*
 * Thin forwards to the kotlinx coroutine delay and to Material's theme-attribute lookup.
 */
package app.installation

import android.content.Context
import com.google.android.material.resources.MaterialAttributes

/** Coroutine pause and theme-flag lookup that the screens and text views call. */
object CommonUtils {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /**
     * Reorders the arguments for Material's call, which returns defaultValue when the theme lacks
     * the attribute.
     */
    @JvmStatic
    fun resolveBoolean(context: Context, defaultValue: Boolean, attributeResId: Int): Boolean =
        MaterialAttributes.resolveBoolean(context, attributeResId, defaultValue)
}
