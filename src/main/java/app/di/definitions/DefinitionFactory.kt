/*
 * Builds the objects behind a set of dependency definitions. Each definition is one
 * DefinitionFactory instance: a two-argument lambda that takes a Koin Scope and a
 * ParametersHolder. The integer index fixed at construction picks the branch that runs. invoke
 * sends indices 0 through 21 to createExposedFunction, which passes objects taken from the scope
 * to an exposure function and returns the resulting ExposedFunction. invoke handles indices 22
 * through 29 itself, building configuration readers and Android data sources. The companion holds
 * one shared instance per index, so callers use those fields rather than constructing new ones.
 */
package app.di.definitions

import android.content.Context
import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.exposure.setAllowedPii
import com.unity3d.ads.core.domain.exposure.getSessionToken
import com.unity3d.ads.core.domain.exposure.markCampaignStateShown
import com.unity3d.ads.core.domain.exposure.refreshAdData
import com.unity3d.ads.core.domain.exposure.updateTrackingToken
import com.unity3d.ads.core.domain.exposure.sendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.exposure.sendDiagnosticEvent
import com.unity3d.ads.core.domain.exposure.incrementBannerImpressionCount
import com.unity3d.ads.core.domain.exposure.download
import com.unity3d.ads.core.domain.exposure.getConnectionType
import com.unity3d.ads.core.domain.exposure.isFileCached
import com.unity3d.ads.core.domain.exposure.omStartSession
import com.unity3d.ads.core.domain.exposure.omFinishSession
import com.unity3d.ads.core.domain.exposure.omImpression
import com.unity3d.ads.core.domain.exposure.omGetData
import com.unity3d.ads.core.domain.exposure.getDeviceVolume
import com.unity3d.ads.core.domain.exposure.getDeviceMaxVolume
import com.unity3d.ads.core.domain.exposure.getScreenHeight
import com.unity3d.ads.core.domain.exposure.getScreenWidth
import com.unity3d.ads.core.domain.exposure.openUrl
import com.unity3d.ads.core.domain.exposure.sendOperativeEvent
import com.unity3d.ads.core.domain.exposure.writeStorage
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.misc.JsonStorage
import cg.a
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Definition lambdas for exposed functions and data sources; the index picks which one runs.
class DefinitionFactory(@JvmField val index: Int) : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {

    /**
     * Thirty prebuilt instances cover indices 0 to 29, with no gaps or repeats. Fields 0–21
     * produce ExposedFunction values and fields 22–29 produce readers and data sources. The number
     * in each field must match the branch in createExposedFunction or invoke that builds the
     * object the field is named after. Renumbering one side without the other returns a different
     * object with no error at this point.
     */
    companion object {
        @JvmField val setAllowedPiiFn = DefinitionFactory(0)
        @JvmField val getSessionTokenFn = DefinitionFactory(1)
        @JvmField val markCampaignStateShownFn = DefinitionFactory(2)
        @JvmField val refreshAdDataFn = DefinitionFactory(3)
        @JvmField val updateTrackingTokenFn = DefinitionFactory(4)
        @JvmField val sendPrivacyUpdateRequestFn = DefinitionFactory(5)
        @JvmField val sendDiagnosticEventFn = DefinitionFactory(6)
        @JvmField val incrementBannerImpressionCountFn = DefinitionFactory(7)
        @JvmField val downloadFn = DefinitionFactory(8)
        @JvmField val getConnectionTypeFn = DefinitionFactory(9)
        @JvmField val isFileCachedFn = DefinitionFactory(10)
        @JvmField val omStartSessionFn = DefinitionFactory(11)
        @JvmField val omFinishSessionFn = DefinitionFactory(12)
        @JvmField val omImpressionFn = DefinitionFactory(13)
        @JvmField val omGetDataFn = DefinitionFactory(14)
        @JvmField val getDeviceVolumeFn = DefinitionFactory(15)
        @JvmField val getDeviceMaxVolumeFn = DefinitionFactory(16)
        @JvmField val getScreenHeightFn = DefinitionFactory(17)
        @JvmField val getScreenWidthFn = DefinitionFactory(18)
        @JvmField val openUrlFn = DefinitionFactory(19)
        @JvmField val sendOperativeEventFn = DefinitionFactory(20)
        /**
         * Index 21 has no explicit case in createExposedFunction; it reaches writeStorage through
         * that method's else branch.
         */
        @JvmField val writeStorageFn = DefinitionFactory(21)
        @JvmField val alternativeFlowReaderDefinition = DefinitionFactory(22)
        @JvmField val gameServerIdReaderDefinition = DefinitionFactory(23)
        @JvmField val analyticsDataSourceDefinition = DefinitionFactory(24)
        @JvmField val developerConsentDataSourceDefinition = DefinitionFactory(25)
        @JvmField val dynamicDeviceInfoDataSourceDefinition = DefinitionFactory(26)
        @JvmField val legacyUserConsentDataSourceDefinition = DefinitionFactory(27)
        @JvmField val lifecycleDataSourceDefinition = DefinitionFactory(28)
        /**
         * Index 29 likewise has no explicit case in invoke and is served by its else branch.
         */
        @JvmField val localCacheDataSourceDefinition = DefinitionFactory(29)
    }

    /**
     * Maps indices 0–20 to their exposure function. Each case passes the values returned by
     * scope.a for the listed classes, all with null qualifiers, and casts them to the expected
     * type; a failed cast throws ClassCastException. Every other index, including 21 and any
     * out-of-range value, falls to else and yields writeStorage(), which takes no dependencies.
     * Example: index 9 casts the DeviceInfoRepository result and returns getConnectionType(repo).
     */
    fun createExposedFunction(scope: Scope, params: ParametersHolder): ExposedFunction {
        when (index) {
            0 -> {
                return setAllowedPii(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            1 -> {
                return getSessionToken(
                    scope.a(null, SessionRepository::class, null) as SessionRepository
                )
            }
            // Cases 2, 3, 6, 8, 11–13 and 20 pass their repository or use case first and an
            // AdObject second, in the order each exposure function's parameters expect. Case 4
            // passes the AdObject alone.
            2 -> {
                return markCampaignStateShown(
                    scope.a(null, CampaignRepository::class, null) as CampaignRepository,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            3 -> {
                return refreshAdData(
                    scope.a(null, Refresh::class, null) as Refresh,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            4 -> {
                return updateTrackingToken(
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            5 -> {
                return sendPrivacyUpdateRequest(
                    scope.a(null, SendPrivacyUpdateRequest::class, null) as SendPrivacyUpdateRequest
                )
            }
            6 -> {
                return sendDiagnosticEvent(
                    scope.a(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            7 -> {
                return incrementBannerImpressionCount(
                    scope.a(null, SessionRepository::class, null) as SessionRepository
                )
            }
            8 -> {
                return download(
                    scope.a(null, CacheFile::class, null) as CacheFile,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            9 -> {
                // Cases 0, 9 and 15–18 each take only a DeviceInfoRepository. They differ solely
                // in which exposure function wraps it.
                return getConnectionType(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            10 -> {
                return isFileCached(
                    scope.a(null, GetIsFileCache::class, null) as GetIsFileCache
                )
            }
            11 -> {
                return omStartSession(
                    scope.a(null, AndroidOmStartSession::class, null) as AndroidOmStartSession,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            12 -> {
                return omFinishSession(
                    scope.a(null, OmFinishSession::class, null) as OmFinishSession,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            13 -> {
                return omImpression(
                    scope.a(null, OmImpressionOccurred::class, null) as OmImpressionOccurred,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            14 -> {
                // Unlike the other om cases (11–13), omGetData takes only its GetOmData use case
                // and no AdObject.
                return omGetData(
                    scope.a(null, GetOmData::class, null) as GetOmData
                )
            }
            15 -> {
                return getDeviceVolume(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            16 -> {
                return getDeviceMaxVolume(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            17 -> {
                return getScreenHeight(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            18 -> {
                return getScreenWidth(
                    scope.a(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
                )
            }
            19 -> {
                return openUrl(
                    scope.a(null, HandleOpenUrl::class, null) as HandleOpenUrl
                )
            }
            20 -> {
                return sendOperativeEvent(
                    scope.a(null, GetOperativeEventApi::class, null) as GetOperativeEventApi,
                    scope.a(null, AdObject::class, null) as AdObject
                )
            }
            else -> return writeStorage()
        }
    }

    /**
     * Entry point for the definition, called with the scope and parameters. In a when, the first
     * matching branch wins, so indices 0–21 always go to createExposedFunction and never reach the
     * single-value cases below. Indices 22–28 build their object here. Index 29, and any index
     * outside 0–29 (negative, or 30 and above), drops to else and returns a new
     * AndroidLocalCacheDataSource. Example: index 25 takes the dev-consent flattener and the
     * PUBLIC storage and returns an AndroidDeveloperConsentDataSource.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        when (index) {
            in 0..21 -> return createExposedFunction(scope, params)
            // Cases 23 and 22 are listed out of numeric order. Each matches one distinct value, so
            // their order has no effect on the result.
            23 -> {
                // The PUBLIC StringQualifier names which JsonStorage is requested. Developer
                // consent (25) asks for the same one, while legacy consent (27) asks for PRIVATE.
                val jsonStorage = scope.a(null, JsonStorage::class, StringQualifier("PUBLIC")) as JsonStorage
                return GameServerIdReader(jsonStorage)
            }
            22 -> {
                // AlternativeFlowReader takes the configuration reader first and the session
                // repository second, matching its constructor order.
                val configReader = scope.a(null, ConfigurationReader::class, null) as ConfigurationReader
                val sessionRepo = scope.a(null, SessionRepository::class, null) as SessionRepository
                return AlternativeFlowReader(configReader, sessionRepo)
            }
            // Cases 24 and 28, and the else branch, construct their data sources with no
            // arguments, so they need nothing from the scope.
            24 -> return AndroidAnalyticsDataSource()
            25 -> {
                // Developer consent pairs the dev_consent_privacy_rules flattener with PUBLIC
                // storage. Case 27 instead pairs legacy_privacy_rules with PRIVATE storage.
                // Swapping either qualifier would hand the source a different rule set or store,
                // which no type check here catches because both values share the same classes.
                val flattener = scope.a(null, FlattenerRulesUseCase::class, StringQualifier("dev_consent_privacy_rules")) as FlattenerRulesUseCase
                val jsonStorage = scope.a(null, JsonStorage::class, StringQualifier("PUBLIC")) as JsonStorage
                return AndroidDeveloperConsentDataSource(flattener, jsonStorage)
            }
            26 -> {
                // Case 26 needs both the Context and a LifecycleDataSource. The
                // LifecycleDataSource is requested by interface type, which index 28's
                // AndroidLifecycleDataSource implements.
                val context = scope.a(null, Context::class, null) as Context
                val lifecycle = scope.a(null, LifecycleDataSource::class, null) as LifecycleDataSource
                return AndroidDynamicDeviceInfoDataSource(context, lifecycle)
            }
            27 -> {
                val flattener = scope.a(null, FlattenerRulesUseCase::class, StringQualifier("legacy_privacy_rules")) as FlattenerRulesUseCase
                val jsonStorage = scope.a(null, JsonStorage::class, StringQualifier("PRIVATE")) as JsonStorage
                return AndroidLegacyUserConsentDataSource(flattener, jsonStorage)
            }
            28 -> return AndroidLifecycleDataSource()
            else -> return AndroidLocalCacheDataSource()
        }
    }
}
