/*
 * Maps an integer index to a no-argument constructor call, so one class stands in for thirty
 * factory lambdas, and the companion pre-builds one instance per index for registration code to
 * share. Every invoke creates a fresh object and reads neither the Scope nor the parameters;
 * nothing here caches a result.
 */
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
class ComponentDefinitions(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * The index is fixed at construction, so each instance always builds the same class; 0 to 28
     * are matched exactly, and 29 or any other value, negative included, lands in the else branch.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        // Indexes 0 to 6 build the data sources, with FetchGLInfoDataMigration among them at 4.
        0 -> AndroidMediationDataSource()
        1 -> AndroidPrivacyDeviceInfoDataSource()
        2 -> AndroidRemoteCacheDataSource()
        3 -> AndroidStaticDeviceInfoDataSource()
        4 -> FetchGLInfoDataMigration()
        5 -> UniversalRequestDataSource()
        6 -> WebviewConfigurationDataSource()
        // Indexes 7 to 10 build the managers and 11 to 22 the repositories.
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
        // Index 23 starts the domain use cases, which run through 29 by way of the else branch.
        23 -> AndroidBoldExperimentHandler()
        24 -> AndroidExecuteAdViewerRequest()
        25 -> AndroidGenerateByteStringId()
        26 -> AndroidHandleOpenUrl()
        27 -> AndroidRefresh()
        28 -> AndroidSendDiagnosticEvent()
        else -> AndroidSendWebViewClientErrorDiagnostics()
    }

    companion object {
        /**
         * Each field holds one instance, so every registration that uses the same field gets the
         * same lambda object.
         */
        @JvmField val f = ComponentDefinitions(0)
        @JvmField val g = ComponentDefinitions(1)
        @JvmField val h = ComponentDefinitions(2)
        @JvmField val i = ComponentDefinitions(3)
        @JvmField val j = ComponentDefinitions(4)
        @JvmField val k = ComponentDefinitions(5)
        @JvmField val l = ComponentDefinitions(6)
        @JvmField val m = ComponentDefinitions(7)
        @JvmField val n = ComponentDefinitions(8)
        @JvmField val o = ComponentDefinitions(9)
        @JvmField val p = ComponentDefinitions(10)
        @JvmField val q = ComponentDefinitions(11)
        @JvmField val r = ComponentDefinitions(12)
        @JvmField val s = ComponentDefinitions(13)
        @JvmField val t = ComponentDefinitions(14)
        @JvmField val u = ComponentDefinitions(15)
        @JvmField val v = ComponentDefinitions(16)
        @JvmField val w = ComponentDefinitions(17)
        @JvmField val x = ComponentDefinitions(18)
        @JvmField val y = ComponentDefinitions(19)
        @JvmField val z = ComponentDefinitions(20)
        /**
         * The switch to capitals continues the count: A is 21 and builds
         * AndroidTransactionEventRepository.
         */
        @JvmField val A = ComponentDefinitions(21)
        @JvmField val B = ComponentDefinitions(22)
        @JvmField val C = ComponentDefinitions(23)
        @JvmField val D = ComponentDefinitions(24)
        @JvmField val E = ComponentDefinitions(25)
        @JvmField val F = ComponentDefinitions(26)
        @JvmField val G = ComponentDefinitions(27)
        /**
         * H, index 28, is the last exact match and gives AndroidSendDiagnosticEvent.
         */
        @JvmField val H = ComponentDefinitions(28)
        @JvmField val I = ComponentDefinitions(29)
    }
}
