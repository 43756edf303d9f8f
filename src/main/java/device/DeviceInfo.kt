/*
 * Masks screenLayout down to its size bits, giving 1 to 4, or 0 when the size is undefined.
 */
package device

import android.content.Context
import android.content.res.Configuration

/** The screen's size class: 1 small, 2 normal, 3 large, 4 extra large. */
object DeviceInfo {
    @JvmStatic
    fun sizeLevel(context: Context): Int =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
}
