// Stand-in for the Unity Ads SDK's ClientProperties (not served): holds the application context
// the SDK is started with.
package com.unity3d.services.core.properties

import android.content.Context

object ClientProperties {
    @JvmStatic
    var applicationContext: Context? = null
}
