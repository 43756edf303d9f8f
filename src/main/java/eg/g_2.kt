package eg

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AndroidAdRepository
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.AndroidDeviceInfoRepository
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Definition lambdas of the data sources, managers, repositories and Android use cases; each builds its bound class with no dependencies.
class g_2(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        0 -> AndroidMediationDataSource()
        1 -> AndroidPrivacyDeviceInfoDataSource()
        2 -> AndroidRemoteCacheDataSource()
        3 -> AndroidStaticDeviceInfoDataSource()
        4 -> FetchGLInfoDataMigration()
        5 -> UniversalRequestDataSource()
        6 -> WebviewConfigurationDataSource()
        7 -> AndroidOmidManager()
        8 -> AndroidSDKPropertiesManager()
        9 -> AndroidStorageManager()
        10 -> TransactionEventManager()
        11 -> AndroidAdRepository()
        12 -> AndroidCacheRepository()
        13 -> AndroidCampaignRepository()
        14 -> AndroidDeveloperConsentRepository()
        15 -> AndroidDeviceInfoRepository()
        16 -> AndroidDiagnosticEventRepository()
        17 -> AndroidLegacyUserConsentRepository()
        18 -> AndroidMediationRepository()
        19 -> AndroidOpenMeasurementRepository()
        20 -> AndroidSessionRepository()
        21 -> AndroidTransactionEventRepository()
        22 -> OperativeEventRepository()
        23 -> AndroidBoldExperimentHandler()
        24 -> AndroidExecuteAdViewerRequest()
        25 -> AndroidGenerateByteStringId()
        26 -> AndroidHandleOpenUrl()
        27 -> AndroidRefresh()
        28 -> AndroidSendDiagnosticEvent()
        else -> AndroidSendWebViewClientErrorDiagnostics()
    }

    companion object {
        @JvmField val f = g_2(0)
        @JvmField val g = g_2(1)
        @JvmField val h = g_2(2)
        @JvmField val i = g_2(3)
        @JvmField val j = g_2(4)
        @JvmField val k = g_2(5)
        @JvmField val l = g_2(6)
        @JvmField val m = g_2(7)
        @JvmField val n = g_2(8)
        @JvmField val o = g_2(9)
        @JvmField val p = g_2(10)
        @JvmField val q = g_2(11)
        @JvmField val r = g_2(12)
        @JvmField val s = g_2(13)
        @JvmField val t = g_2(14)
        @JvmField val u = g_2(15)
        @JvmField val v = g_2(16)
        @JvmField val w = g_2(17)
        @JvmField val x = g_2(18)
        @JvmField val y = g_2(19)
        @JvmField val z = g_2(20)
        @JvmField val A = g_2(21)
        @JvmField val B = g_2(22)
        @JvmField val C = g_2(23)
        @JvmField val D = g_2(24)
        @JvmField val E = g_2(25)
        @JvmField val F = g_2(26)
        @JvmField val G = g_2(27)
        @JvmField val H = g_2(28)
        @JvmField val I = g_2(29)
    }
}
