// Stand-in for Vungle's com.vungle.ads.internal.platform.AndroidPlatform (ad SDK, not served):
// only the app set id that its AppSetIdInfo listener stores.
package com.vungle.ads.internal.platform

class AndroidPlatform {
    var appSetId: String? = null
}
