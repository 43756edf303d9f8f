/*
 * Maps an integer index to the construction of one SDK object, so a single class can act as thirty
 * separate Koin definition lambdas of the shape (Scope, ParametersHolder) -> Any. The companion
 * object creates one instance for each index from 0 to 29 and exposes each as a named field. When
 * invoke runs, it switches on the stored index, calls a on the scope once per constructor
 * argument, and passes the results to that branch's constructor. Several branches ask the scope
 * for types that other branches construct, such as BackgroundWorker for index 4 and the
 * InitializeState classes for index 22. The only state an instance holds is its immutable index.
 */
package app.di.definitions

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.device.VolumeChangeContentObserver
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.domain.task.InitializeStateReset
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import org.koin.core.qualifier.StringQualifier
import kotlinx.coroutines.CoroutineDispatcher
import cg.a
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Builds the singleton selected by index.
class SingletonDefinition(
    @JvmField val index: Int,
) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Every call constructs a fresh object, because invoke keeps no cache of its own; how often it
     * runs is decided by how the definition is registered with Koin. parametersHolder is never
     * read, so parameters supplied at lookup time have no effect on any branch. Each lookup passes
     * null first, the target class second, and either a StringQualifier or null third. A
     * constructor runs only after every lookup in its branch has returned.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // The else branch matches every value not listed, so any index outside 0..28 builds
        // InitializeStateLoadWeb. That covers 29, and also 30 or -1. The companion uses 29 for
        // that type.
        return when (index) {
            0 -> {
                val getSharedDataTimestamps = scope.a<GetSharedDataTimestamps>(null, GetSharedDataTimestamps::class, null)
                GetDiagnosticEventRequest(getSharedDataTimestamps)
            }
            // Index 1 asks the scope for GetOperativeEventRequest, which is the type that index 2
            // constructs.
            1 -> {
                val operativeEventRepository = scope.a<OperativeEventRepository>(null, OperativeEventRepository::class, null)
                val getOperativeEventRequest = scope.a<GetOperativeEventRequest>(null, GetOperativeEventRequest::class, null)
                GetOperativeEventApi(operativeEventRepository, getOperativeEventRequest)
            }
            // All four lookups are unqualified and of distinct types, so a mix-up in the
            // constructor's argument order would be rejected at compile time rather than at
            // runtime.
            2 -> {
                val getByteStringId = scope.a<GetByteStringId>(null, GetByteStringId::class, null)
                val deviceInfoRepository = scope.a<DeviceInfoRepository>(null, DeviceInfoRepository::class, null)
                val sessionRepository = scope.a<SessionRepository>(null, SessionRepository::class, null)
                val campaignRepository = scope.a<CampaignRepository>(null, CampaignRepository::class, null)
                GetOperativeEventRequest(getByteStringId, deviceInfoRepository, sessionRepository, campaignRepository)
            }
            // Indices 3, 13, 14, 19 and 20 construct their objects with no lookups, so the scope
            // is not touched on those paths.
            3 -> HandleGatewayAndroidEventResponse()
            // Index 4 passes BackgroundWorker, the type index 15 builds from Context, into
            // OperativeEventObserver together with the operative event repository and the
            // UniversalRequestDataSource.
            4 -> {
                val getUniversalRequestForLegacyPayLoad = scope.a<GetUniversalRequestForPayLoad>(null, GetUniversalRequestForPayLoad::class, null)
                // "default_dispatcher" is also used for this lookup in branch 5, so both observers
                // request CoroutineDispatcher the same way.
                val dispatcher = scope.a<CoroutineDispatcher>(null, CoroutineDispatcher::class, StringQualifier("default_dispatcher"))
                val operativeEventRepository = scope.a<OperativeEventRepository>(null, OperativeEventRepository::class, null)
                val universalRequestLegacyDataSource = scope.a<UniversalRequestDataSource>(null, UniversalRequestDataSource::class, null)
                val backgroundWorker = scope.a<BackgroundWorker>(null, BackgroundWorker::class, null)
                OperativeEventObserver(
                    getUniversalRequestForLegacyPayLoad,
                    dispatcher,
                    operativeEventRepository,
                    universalRequestLegacyDataSource,
                    backgroundWorker
                )
            }
            // Index 5 repeats the first two lookups of index 4. In place of a data source and a
            // worker, it passes a GatewayClient, a request policy and a byte-string data source to
            // TransactionEventObserver.
            5 -> {
                val getUniversalRequestForLegacyPayLoad = scope.a<GetUniversalRequestForPayLoad>(null, GetUniversalRequestForPayLoad::class, null)
                val dispatcher = scope.a<CoroutineDispatcher>(null, CoroutineDispatcher::class, StringQualifier("default_dispatcher"))
                val transactionEventRepository = scope.a<TransactionEventRepository>(null, TransactionEventRepository::class, null)
                val gatewayClient = scope.a<GatewayClient>(null, GatewayClient::class, null)
                // The string "other_req" is the only thing that sets this GetRequestPolicy lookup
                // apart from an unqualified one. Changing its spelling changes which binding is
                // requested.
                val getOtherRequestPolicy = scope.a<GetRequestPolicy>(null, GetRequestPolicy::class, StringQualifier("other_req"))
                // The qualifier text "iap_transaction.pb" must match character for character, the
                // same way as "other_req" above.
                val iapTransactionByteStringDataSource = scope.a<ByteStringDataSource>(null, ByteStringDataSource::class, StringQualifier("iap_transaction.pb"))
                TransactionEventObserver(
                    getUniversalRequestForLegacyPayLoad,
                    dispatcher,
                    transactionEventRepository,
                    gatewayClient,
                    getOtherRequestPolicy,
                    iapTransactionByteStringDataSource
                )
            }
            // Index 6 asks for the type HandleGatewayEventResponse, although its local is named
            // handleGatewayUniversalResponse. Index 17 asks for the separate type
            // HandleGatewayUniversalResponse.
            6 -> {
                val gatewayClient = scope.a<GatewayClient>(null, GatewayClient::class, null)
                val handleGatewayUniversalResponse = scope.a<HandleGatewayEventResponse>(null, HandleGatewayEventResponse::class, null)
                UniversalRequestEventSender(gatewayClient, handleGatewayUniversalResponse)
            }
            // Indices 7, 8 and 9 make the same two lookups, OpenMeasurementRepository and
            // SendDiagnosticEvent, and differ only in which class receives them.
            7 -> {
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                AndroidOmFinishSession(openMeasurementRepository, sendDiagnosticEvent)
            }
            8 -> {
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                AndroidOmImpressionOccurred(openMeasurementRepository, sendDiagnosticEvent)
            }
            9 -> {
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                AndroidOmStartSession(openMeasurementRepository, sendDiagnosticEvent)
            }
            // Indices 10 and 11 need the OpenMeasurementRepository alone and nothing for
            // diagnostics.
            10 -> {
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                CommonGetOmData(openMeasurementRepository)
            }
            11 -> {
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                CommonIsOMActivated(openMeasurementRepository)
            }
            // Index 12 is the only Open Measurement branch that also takes Context and
            // SessionRepository, four lookups in all.
            12 -> {
                val context = scope.a<Context>(null, Context::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                val sessionRepository = scope.a<SessionRepository>(null, SessionRepository::class, null)
                val openMeasurementRepository = scope.a<OpenMeasurementRepository>(null, OpenMeasurementRepository::class, null)
                InitializeOMAndroidSDK(context, sendDiagnosticEvent, sessionRepository, openMeasurementRepository)
            }
            13 -> DeveloperConsentFlattenerRulesUseCase()
            14 -> LegacyUserConsentFlattenerRulesUseCase()
            // BackgroundWorker is built from Context alone. Index 4 then receives it through the
            // scope.
            15 -> {
                val context = scope.a<Context>(null, Context::class, null)
                BackgroundWorker(context)
            }
            // Index 16 combines SessionRepository with LifecycleDataSource, and no branch in this
            // class constructs either one.
            16 -> {
                val sessionRepository = scope.a<SessionRepository>(null, SessionRepository::class, null)
                val lifecycleDataSource = scope.a<LifecycleDataSource>(null, LifecycleDataSource::class, null)
                DiagnosticEventRequestWorkModifier(sessionRepository, lifecycleDataSource)
            }
            // Index 17 constructs the concrete CommonGatewayClient. Indices 5 and 6 look up the
            // GatewayClient type instead.
            17 -> {
                val httpClient = scope.a<HttpClient>(null, HttpClient::class, null)
                val handleGatewayUniversalResponse = scope.a<HandleGatewayUniversalResponse>(null, HandleGatewayUniversalResponse::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                val sessionRepository = scope.a<SessionRepository>(null, SessionRepository::class, null)
                CommonGatewayClient(httpClient, handleGatewayUniversalResponse, sendDiagnosticEvent, sessionRepository)
            }
            // SDKErrorHandler also receives SDKMetricsSender, the same type that index 25 looks
            // up.
            18 -> {
                // This lookup passes "io_dispatcher", while branches 4 and 5 pass
                // "default_dispatcher" for the same type CoroutineDispatcher. These strings are the only
                // difference between the three lookups.
                val dispatcher = scope.a<CoroutineDispatcher>(null, CoroutineDispatcher::class, StringQualifier("io_dispatcher"))
                val alternativeFlowReader = scope.a<AlternativeFlowReader>(null, AlternativeFlowReader::class, null)
                val sendDiagnosticEvent = scope.a<SendDiagnosticEvent>(null, SendDiagnosticEvent::class, null)
                val sdkMetricsSender = scope.a<SDKMetricsSender>(null, SDKMetricsSender::class, null)
                SDKErrorHandler(dispatcher, alternativeFlowReader, sendDiagnosticEvent, sdkMetricsSender)
            }
            // InMemoryTokenStorage takes no arguments. Index 25 asks the scope for the
            // TokenStorage type rather than for this concrete class.
            19 -> InMemoryTokenStorage()
            20 -> VolumeChangeContentObserver()
            // Every branch from 21 onward starts with the same unqualified ISDKDispatchers lookup,
            // so all of these initialization objects receive whatever the scope returns for that
            // type.
            21 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                ConfigFileFromLocalStorage(sdkDispatchers)
            }
            // Index 22 gathers nine dependencies. Seven of them are types built by other indices
            // here: ConfigFileFromLocalStorage (21), InitializeStateComplete (23),
            // InitializeStateConfig (24), InitializeStateCreate (26), InitializeStateError (27),
            // InitializeStateLoadCache (28) and InitializeStateLoadWeb (29).
            22 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                val configFileFromLocalStorage = scope.a<ConfigFileFromLocalStorage>(null, ConfigFileFromLocalStorage::class, null)
                val initializeStateReset = scope.a<InitializeStateReset>(null, InitializeStateReset::class, null)
                val initializeStateError = scope.a<InitializeStateError>(null, InitializeStateError::class, null)
                val initializeStateConfig = scope.a<InitializeStateConfig>(null, InitializeStateConfig::class, null)
                val initializeStateCreate = scope.a<InitializeStateCreate>(null, InitializeStateCreate::class, null)
                val initializeStateLoadCache = scope.a<InitializeStateLoadCache>(null, InitializeStateLoadCache::class, null)
                val initializeStateLoadWeb = scope.a<InitializeStateLoadWeb>(null, InitializeStateLoadWeb::class, null)
                val initializeStateComplete = scope.a<InitializeStateComplete>(null, InitializeStateComplete::class, null)
                // Arguments are passed positionally: dispatchers, config file, then reset, error,
                // config, create, load cache, load web and complete. Each has a distinct type, so
                // the compiler rejects a swapped pair.
                InitializeSDK(
                    sdkDispatchers,
                    configFileFromLocalStorage,
                    initializeStateReset,
                    initializeStateError,
                    initializeStateConfig,
                    initializeStateCreate,
                    initializeStateLoadCache,
                    initializeStateLoadWeb,
                    initializeStateComplete
                )
            }
            23 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                InitializeStateComplete(sdkDispatchers)
            }
            // Index 24 chains to index 25, since InitializeStateConfig is given the
            // InitializeStateConfigWithLoader that index 25 builds.
            24 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                val initializeStateConfigWithLoader = scope.a<InitializeStateConfigWithLoader>(null, InitializeStateConfigWithLoader::class, null)
                InitializeStateConfig(sdkDispatchers, initializeStateConfigWithLoader)
            }
            // Both index 25 and the else branch ask for InitializeStateNetworkError, so the two
            // steps receive what the scope returns for that type.
            25 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                val initializeStateNetworkError = scope.a<InitializeStateNetworkError>(null, InitializeStateNetworkError::class, null)
                val tokenStorage = scope.a<TokenStorage>(null, TokenStorage::class, null)
                val sdkMetricsSender = scope.a<SDKMetricsSender>(null, SDKMetricsSender::class, null)
                InitializeStateConfigWithLoader(sdkDispatchers, initializeStateNetworkError, tokenStorage, sdkMetricsSender)
            }
            // Indices 23, 26, 27 and 28 all build their state from ISDKDispatchers alone, with no
            // other lookups.
            26 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                InitializeStateCreate(sdkDispatchers)
            }
            27 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                InitializeStateError(sdkDispatchers)
            }
            28 -> {
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                InitializeStateLoadCache(sdkDispatchers)
            }
            else -> {
                // InitializeStateLoadWeb pairs the network-error state with HttpClient, the same
                // HttpClient type that index 17 passes to CommonGatewayClient.
                val sdkDispatchers = scope.a<ISDKDispatchers>(null, ISDKDispatchers::class, null)
                val initializeStateNetworkError = scope.a<InitializeStateNetworkError>(null, InitializeStateNetworkError::class, null)
                val httpClient = scope.a<HttpClient>(null, HttpClient::class, null)
                InitializeStateLoadWeb(sdkDispatchers, initializeStateNetworkError, httpClient)
            }
        }
    }

    /**
     * Holds one prebuilt instance per index, 0 through 29, so callers can hand these thirty
     * objects to Koin directly. Each field's number must stay aligned with the branch in invoke
     * that builds the type the field's name describes. Otherwise, a definition would quietly
     * produce a different class.
     */
    companion object {
        @JvmField
        val diagnosticEventRequestFactory = SingletonDefinition(
            0,
        )
        @JvmField
        val operativeEventApiFactory = SingletonDefinition(
            1,
        )
        @JvmField
        val operativeEventRequestFactory = SingletonDefinition(
            2,
        )
        @JvmField
        val handleGatewayAndroidEventResponseFactory = SingletonDefinition(
            3,
        )
        @JvmField
        val operativeEventObserverFactory = SingletonDefinition(
            4,
        )
        @JvmField
        val transactionEventObserverFactory = SingletonDefinition(
            5,
        )
        @JvmField
        val universalRequestEventSenderFactory = SingletonDefinition(
            6,
        )
        @JvmField
        val androidOmFinishSessionFactory = SingletonDefinition(
            7,
        )
        @JvmField
        val androidOmImpressionOccurredFactory = SingletonDefinition(
            8,
        )
        @JvmField
        val androidOmStartSessionFactory = SingletonDefinition(
            9,
        )
        @JvmField
        val commonGetOmDataFactory = SingletonDefinition(
            10,
        )
        @JvmField
        val commonIsOmActivatedFactory = SingletonDefinition(
            11,
        )
        @JvmField
        val initializeOmAndroidSdkFactory = SingletonDefinition(
            12,
        )
        @JvmField
        val developerConsentFlattenerRulesFactory = SingletonDefinition(
            13,
        )
        @JvmField
        val legacyUserConsentFlattenerRulesFactory = SingletonDefinition(
            14,
        )
        @JvmField
        val backgroundWorkerFactory = SingletonDefinition(
            15,
        )
        @JvmField
        val diagnosticEventRequestWorkModifierFactory = SingletonDefinition(
            16,
        )
        @JvmField
        val commonGatewayClientFactory = SingletonDefinition(
            17,
        )
        @JvmField
        val sdkErrorHandlerFactory = SingletonDefinition(
            18,
        )
        @JvmField
        val inMemoryTokenStorageFactory = SingletonDefinition(
            19,
        )
        @JvmField
        val volumeChangeContentObserverFactory = SingletonDefinition(
            20,
        )
        @JvmField
        val configFileFromLocalStorageFactory = SingletonDefinition(
            21,
        )
        @JvmField
        val initializeSdkFactory = SingletonDefinition(
            22,
        )
        @JvmField
        val initializeStateCompleteFactory = SingletonDefinition(
            23,
        )
        @JvmField
        val initializeStateConfigFactory = SingletonDefinition(
            24,
        )
        @JvmField
        val initializeStateConfigWithLoaderFactory = SingletonDefinition(
            25,
        )
        @JvmField
        val initializeStateCreateFactory = SingletonDefinition(
            26,
        )
        @JvmField
        val initializeStateErrorFactory = SingletonDefinition(
            27,
        )
        @JvmField
        val initializeStateLoadCacheFactory = SingletonDefinition(
            28,
        )
        /**
         * Index 29 has no branch of its own and reaches InitializeStateLoadWeb through else.
         * Adding a branch 29, or renumbering branches, would change what this field builds.
         */
        @JvmField
        val initializeStateLoadWebFactory = SingletonDefinition(
            29,
        )
    }
}
