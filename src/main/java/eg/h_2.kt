package eg

import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.GetAndroidAdRequest
import com.unity3d.ads.core.domain.GetAndroidClientInfo
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import kotlin.jvm.internal.Lambda

// Definition lambdas of the common use cases and the Android request builders; each builds its bound class with no dependencies.
class h_2(@JvmField val index: Int) : Lambda<Any>(2), Function2<cg.a_2, zf.a_2, Any> {

    override fun invoke(scope: cg.a_2, params: zf.a_2): Any = when (index) {
        0 -> AndroidShow()
        1 -> CommonCacheFile()
        2 -> CommonClearCache()
        3 -> CommonGetAdObject()
        4 -> CommonGetHeaderBiddingToken()
        5 -> CommonGetInitializationState()
        6 -> CommonGetIsFileCache()
        7 -> CommonSetInitializationState()
        8 -> GetAdRequestPolicy()
        9 -> GetAndroidAdDataRefreshRequest()
        10 -> GetAndroidAdPlayerConfigRequest()
        11 -> GetAndroidAdPlayerContext()
        12 -> GetAndroidAdRequest()
        13 -> GetAndroidClientInfo()
        14 -> GetAndroidInitializationCompletedRequest()
        15 -> GetAndroidInitializationRequest()
        16 -> GetAndroidLimitedSessionToken()
        17 -> GetAndroidOpenGLRendererInfo()
        18 -> GetAndroidSharedDataTimestamps()
        else -> GetAndroidUniversalRequestForPayLoad()
    }

    companion object {
        @JvmField val f = h_2(0)
        @JvmField val g = h_2(1)
        @JvmField val h = h_2(2)
        @JvmField val i = h_2(3)
        @JvmField val j = h_2(4)
        @JvmField val k = h_2(5)
        @JvmField val l = h_2(6)
        @JvmField val m = h_2(7)
        @JvmField val n = h_2(8)
        @JvmField val o = h_2(9)
        @JvmField val p = h_2(10)
        @JvmField val q = h_2(11)
        @JvmField val r = h_2(12)
        @JvmField val s = h_2(13)
        @JvmField val t = h_2(14)
        @JvmField val u = h_2(15)
        @JvmField val v = h_2(16)
        @JvmField val w = h_2(17)
        @JvmField val x = h_2(18)
        @JvmField val y = h_2(19)
    }
}
