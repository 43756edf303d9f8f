/*
 * Dispatches on a fixed index to one of twenty no-argument constructors. invoke ignores the Scope
 * and the parameters and returns a new object on each call, and the companion holds one instance
 * per index, named f to y in order.
 */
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
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Definition lambdas of the common use cases and the Android request builders; each builds its bound class with no dependencies.
class UseCaseDefinitions(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Indexes 0 to 18 match exactly; 19 and any other value, negative included, reach else and
     * build GetAndroidUniversalRequestForPayLoad.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> AndroidShow()
        // Indexes 1 to 7 build the Common use cases, after AndroidShow at 0.
        1 -> CommonCacheFile()
        2 -> CommonClearCache()
        3 -> CommonGetAdObject()
        4 -> CommonGetHeaderBiddingToken()
        5 -> CommonGetInitializationState()
        6 -> CommonGetIsFileCache()
        7 -> CommonSetInitializationState()
        // Index 8 builds the request policy; 9 to 19 build the GetAndroid request builders and
        // helpers.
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

    /**
     * The letters f to y run in order over 0 to 19, so a letter's position is its index: f is 0, n
     * is 8 and y is 19.
     */
    companion object {
        @JvmField val f = UseCaseDefinitions(0)
        @JvmField val g = UseCaseDefinitions(1)
        @JvmField val h = UseCaseDefinitions(2)
        @JvmField val i = UseCaseDefinitions(3)
        @JvmField val j = UseCaseDefinitions(4)
        @JvmField val k = UseCaseDefinitions(5)
        @JvmField val l = UseCaseDefinitions(6)
        @JvmField val m = UseCaseDefinitions(7)
        @JvmField val n = UseCaseDefinitions(8)
        @JvmField val o = UseCaseDefinitions(9)
        @JvmField val p = UseCaseDefinitions(10)
        @JvmField val q = UseCaseDefinitions(11)
        /**
         * r, index 12, builds GetAndroidAdRequest.
         */
        @JvmField val r = UseCaseDefinitions(12)
        @JvmField val s = UseCaseDefinitions(13)
        @JvmField val t = UseCaseDefinitions(14)
        @JvmField val u = UseCaseDefinitions(15)
        @JvmField val v = UseCaseDefinitions(16)
        @JvmField val w = UseCaseDefinitions(17)
        @JvmField val x = UseCaseDefinitions(18)
        /**
         * y carries index 19, which has no branch of its own, so it goes through else.
         */
        @JvmField val y = UseCaseDefinitions(19)
    }
}
