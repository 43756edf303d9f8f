package app.sessions

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import androidx.webkit.WebViewClientCompat
import app.di.definitions.*
import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences.Key as PreferenceKey
import com.google.android.gms.common.util.ProcessUtils
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import androidx.datastore.core.CorruptionException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import org.koin.core.module.Module
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.configuration.MetadataReader
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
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
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.AndroidGenerateByteStringId
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.BoldExperimentHandler
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdObject
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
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
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewContainerUseCase
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest
import com.unity3d.ads.core.domain.events.GetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionRequest
import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.InitializeOMAndroidSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred
import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.connectivity.IConnectivityListener
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver
import com.unity3d.services.core.device.VolumeChangeMonitor
import com.unity3d.services.core.di.IServiceComponent
import com.unity3d.services.core.di.KoinModule
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.BaseTask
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
import com.unity3d.services.core.domain.task.MetricTask
import com.unity3d.services.core.misc.JsonStorage
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreEventListenerFactory
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.jvm.internal.Lambda
import pd.j2_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.component.KoinScopeComponent
import org.koin.dsl.ScopeDSL
import app.sessions.ModuleRegistration.rootScopeQualifier
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore

/**
 * Every instance carries nothing but an index. defineModule lives in the companion, so it cannot
 * read index; it builds the whole graph only from the Module it is given. Lambda<Any?>(1) declares
 * an arity of 1, which matches the single argument of invoke.
 *
 * One function object shared by several callbacks; [index] selects which callback runs.
 */
@OptIn(InternalSerializationApi::class)
class ModuleDefinition(
    @JvmField val index: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Every branch except index 6 first casts p1 with as, so an argument of the wrong type, or a
     * null cast to a non-null type, throws instead of falling through to another branch. The
     * result type differs by branch, which is why invoke returns Any?: a list, a String,
     * preferences, a dispatcher, a serializer, null or Unit. Any index not listed, 14 included,
     * reaches the last branch and must be given a Module.
     */
    override operator fun invoke(p1: Any?): Any? = when (index) {
        // Index 0 uses p1 only to check that it is a Context; whatever Context is passed, the
        // answer is an empty list.
        0 -> { p1 as Context;
            emptyList<Any?>()
        }
        // Indices 1 and 12 both call formatEntry, which reads index again: 1 gives the preference
        // line form and 12 the JSON member form. p1 has to be a Map.Entry in both cases.
        1 -> formatEntry(p1 as Map.Entry<*, *>)
        // Indices 2 and 3 call the same onCorruption, and the difference lies only inside it,
        // where index picks the log tag and message. p1 has to be the CorruptionException itself.
        2 -> onCorruption(p1 as CorruptionException)
        3 -> onCorruption(p1 as CorruptionException)
        // Index 4 needs p1 to be a coroutine context element. It returns that element only when it
        // is also a CoroutineDispatcher; any other element, such as a Job, yields null without an
        // exception.
        4 -> (p1 as ContextElement) as? CoroutineDispatcher
        // Index 5 narrows further, to ExecutorCoroutineDispatcher. A dispatcher that passes index
        // 4's test can therefore still yield null here, for example one not backed by an executor.
        5 -> (p1 as ContextElement) as? ExecutorCoroutineDispatcher
        // Index 6 is the identity: p1 comes back exactly as it arrived, null included, and no cast
        // is made.
        6 -> p1
        // Index 7 requires a Throwable but never reads it, and always answers null.
        7 -> { p1 as Throwable;
            null
        }

        // Indices 8 and 9 both call resolveClass, which reads index to decide whether the
        // serializer it finds is wrapped with nullable before it is returned.
        8 -> resolveClass(p1 as KClass<*>)
        9 -> resolveClass(p1 as KClass<*>)
        // Indices 10 and 11 both call buildDescriptor. Since that function returns Unit, Unit is
        // what invoke hands back for them.
        10 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        11 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        12 -> formatEntry(p1 as Map.Entry<*, *>)
        // Index 13 runs the same lookup as index 8 without going through resolveClass, so both
        // give the class's serializer, or null when none can be found.
        13 -> (p1 as KClass<*>).serializerOrNull()
        else -> {
            // The fallback casts p1 to a Koin Module, adds every definition to it through
            // defineModule, and answers Unit. MODULE and MODULE_14, both index 14, arrive here.
            defineModule(p1 as Module); Unit
        }
    }

    /** Logs the corrupted store and replaces it with empty preferences. */
    fun onCorruption(ex: CorruptionException): MutablePreferences {
        // The process name is read only for the log message, so the API-level switch below never
        // changes what this method returns.
        val sdk = Build.VERSION.SDK_INT
        // Worked case: with SDK_INT 34 the first branch asks Process.myProcessName(). With 30,
        // Application.getProcessName() is tried first and ProcessUtils is asked only if that gives
        // null. With 26 the Application call is skipped, since the platform provides it from API
        // 28, and ProcessUtils alone answers. If every source gives null, the name becomes an
        // empty string, so the message still formats.
        val processName: String = if (sdk >= 33) {
            Process.myProcessName()
        } else {
            (if (sdk >= 28) Application.getProcessName() else null) ?: ProcessUtils.getMyProcessName() ?: ""
        }
        // index is read a second time here. invoke sends only 2 and 3, so the two branches below
        // cover every call made through it. Both branches log at warning level and return the same
        // kind of value.
        return when (index) {
            2 -> {
                // Passing ex as the third argument to Log.w puts the stack trace into the log
                // entry. The exception is not rethrown, so the caller receives the returned
                // preferences instead of the failure.
                Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in $processName.", ex)
                // emptyPreferences() holds no keys, so none of the corrupted store's entries
                // survive in the value returned, whichever store was hit.
                emptyPreferences() as MutablePreferences
            }
            else -> {
                // Every index other than 2 takes this branch, which from invoke means index 3.
                // SETTINGS_CORRUPTION_HANDLER and MODULE_3 therefore both log under the settings
                // tag.
                Log.w("SessionsSettings", "CorruptionException in settings DataStore in $processName.", ex)
                emptyPreferences() as MutablePreferences
            }
        }
    }

    /**
     * Only invoke's indices 8 and 9 call this. serializerOrNull gives null when no serializer can
     * be found for the class. When one is found, index 9's nullable wrapper also lets it encode
     * and decode null values.
     */
    fun resolveClass(type: KClass<*>): KSerializer<*>? = when (index) {
        // Index 8 returns the lookup result unchanged. The other branch passes a non-null result
        // through nullable, and null stays null.
        8 -> type.serializerOrNull()
        else -> type.serializerOrNull()?.let { it.nullable }
    }

    /**
     * Both branches cast the entry's key and value before formatting anything, so an entry of
     * another shape throws ClassCastException rather than producing a partial line.
     */
    fun formatEntry(entry: Map.Entry<*, *>): String = when (index) {
        // Preference form: two spaces of indent, the key's name, " = ", then the value's toString.
        // A key named count holding 3 prints as "  count = 3", and a null value prints as the word
        // null.
        1 -> "  ${(entry.key as PreferenceKey<*>).name} = ${entry.value}"
        else -> {
            // The JSON form requires a String key and a JsonElement value. A key a with
            // JsonPrimitive(1) gives "a":1, and a JsonArray of 1 and 2 gives "a":[1,2]. A double
            // quote inside the key comes out escaped, because JsonPrimitive renders string content
            // as a JSON literal.
            val key = entry.key as String
            val value = entry.value as JsonElement
            // The key is written as a quoted JSON string, followed by ':' and the value with no
            // spaces.
            StringBuilder().apply { append(JsonPrimitive(key)); append(':'); append(value) }.toString()
        }
    }

    /**
     * Only invoke's indices 10 and 11 call this, and it changes nothing but the builder it is
     * given. A ClassSerialDescriptorBuilder rejects an element name it already holds, so running
     * the full branch twice on one builder throws at the first repeated name.
     */
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (index) {
            // Index 10 adds nothing, so the descriptor being built ends up with no elements at
            // all.
            10 -> {}
            else -> {
                // Elements take their indices in the order they are added: JsonPrimitive 0,
                // JsonNull 1, JsonLiteral 2, JsonObject 3, JsonArray 4. Moving one of these lines
                // changes those indices for anything that reads the descriptor by position.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                // JsonLiteral's descriptor is not taken from a serializer. A primitive descriptor
                // of STRING kind is built here under the full serial name given.
                builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
            }
        }
    }

    companion object {
        /**
         * MODULE_n carries index n in every case, so the suffix tells which invoke branch the
         * object runs.
         */
        @JvmField val MODULE_0 = ModuleDefinition(0)
        @JvmField val MODULE_1 = ModuleDefinition(1)
        @JvmField val MODULE_2 = ModuleDefinition(2)
        @JvmField val MODULE_3 = ModuleDefinition(3)
        @JvmField val MODULE_4 = ModuleDefinition(4)
        @JvmField val MODULE_6 = ModuleDefinition(6)
        @JvmField val MODULE_7 = ModuleDefinition(7)
        @JvmField val MODULE_8 = ModuleDefinition(8)
        @JvmField val MODULE_9 = ModuleDefinition(9)
        @JvmField val MODULE_10 = ModuleDefinition(10)
        @JvmField val MODULE_11 = ModuleDefinition(11)
        @JvmField val MODULE_12 = ModuleDefinition(12)
        @JvmField val MODULE_13 = ModuleDefinition(13)
        @JvmField val MODULE_14 = ModuleDefinition(14)

        /**
         * SETTINGS_CORRUPTION_HANDLER is a separate object with index 3, so it runs exactly what
         * MODULE_3 runs: the settings branch of onCorruption, which needs a CorruptionException.
         */
        @JvmField
        val SETTINGS_CORRUPTION_HANDLER = ModuleDefinition(3)
        /**
         * CLASS_SERIALIZER has index 8, the same as MODULE_8: the plain serializerOrNull lookup,
         * given a KClass.
         */
        @JvmField
        val CLASS_SERIALIZER = ModuleDefinition(8)
        /**
         * NULLABLE_CLASS_SERIALIZER has index 9, like MODULE_9: the lookup whose result, when
         * found, is wrapped with nullable.
         */
        @JvmField
        val NULLABLE_CLASS_SERIALIZER = ModuleDefinition(9)
        /**
         * EMPTY_DESCRIPTOR_BUILDER has index 10 and leaves the builder passed to it untouched.
         * MODULE_11 is the variant that adds the five Json elements.
         */
        @JvmField
        val EMPTY_DESCRIPTOR_BUILDER = ModuleDefinition(10)
        /**
         * JSON_ENTRY_FORMATTER has index 12 and gives the quoted JSON member form. MODULE_1 is the
         * instance that formats preference entries.
         */
        @JvmField
        val JSON_ENTRY_FORMATTER = ModuleDefinition(12)
        /**
         * MODULE has index 14, like MODULE_14, so invoking it with a Koin Module runs defineModule
         * on that Module.
         */
        @JvmField
        val MODULE = ModuleDefinition(14)

        @JvmStatic
        fun defineModule(moduleDeclaration: Module) {
            // Inside this block, `this` is moduleDeclaration. It is the value passed as the last
            // argument to every ModuleRegistration.singleFactory call and to ScopeDSL below.
            with(moduleDeclaration) {
                // This KoinModule is created once per defineModule call and passed to every eg.KoinModuleDefinitions
                // and SdkModuleDefinitions body below, so all definitions built in one call share it.
                val module = KoinModule()
                // The three kinds are read once and reused by every definition. In Koin, Singleton
                // keeps one instance, Factory creates a new one on each request, and Scoped keeps
                // one per scope instance.
                val singleton = Kind.Singleton
                // The Factory kind is used only for the five CoroutineScope scopes, public_job,
                // AdPlayerScope, and the WebView, load, response and network-error group near the
                // end. Every other top-level definition is Singleton.
                val factoryKind = Kind.Factory
                // Scoped is passed only to the ad viewer's exposed functions at the end, each of
                // which is built with ScopedInstanceFactory rather than singleFactory.
                val scopedKind = Kind.Scoped
                // Every definition in this call, top-level or scoped, passes this same emptyTypes
                // value as the last argument to BeanDefinition.
                val emptyTypes = emptyList<kotlin.reflect.KClass<*>>()

                // Each mapping call stores the definition and returns the qualifier of the next one.
                val contextFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), Context::class, null, eg.KoinModuleDefinitions(module, 10), singleton, emptyTypes), this)
                // Every singleFactory result in this method is followed by this same check of b()
                // and call of d with the factory. The Factory and Scoped definitions built by hand
                // never get it.
                if (b()) d(contextFactory)
                // Context is both the defined class and the bound type appended here, so this
                // key's type matches the class given to BeanDefinition.
                contextFactory.a.f = contextFactory.a.f + Context::class
                // The key is built from the bound type and the factory's a.c and a.a. Every block
                // in this method passes c9.g_2.B the same class it has just appended to a.f, and
                // changing one without the other leaves them out of step.
                val contextKey = c9.g_2.B(Context::class, contextFactory.a.c, contextFactory.a.a)
                // The string given to a mapping call names the definition built on the following
                // line, not the one being stored. Here contextFactory is stored under contextKey,
                // and "main_dispatcher" becomes the qualifier of the CoroutineDispatcher singleton built next. The
                // same one-step shift runs through the whole file. Adding a definition between two
                // chained ones means the preceding call's string has to name the new definition,
                // and the old string has to move on to the new definition's own mapping call.
                // Otherwise every name after the insertion point ends up on the wrong binding.
                val mainDispatcherQualifier = ModuleRegistration.mapWithQualifier(d, contextKey, contextFactory, "main_dispatcher")

                // The first CoroutineDispatcher takes its qualifier from the Context mapping call above. If the
                // Context block moved, this dispatcher would lose the "main_dispatcher" name.
                val mainDispatcherFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CoroutineDispatcher::class, mainDispatcherQualifier, eg.KoinModuleDefinitions(module, 21), singleton, emptyTypes), this)
                if (b()) d(mainDispatcherFactory)
                mainDispatcherFactory.a.f = mainDispatcherFactory.a.f + CoroutineDispatcher::class
                val mainDispatcherKey = c9.g_2.B(CoroutineDispatcher::class, mainDispatcherFactory.a.c, mainDispatcherFactory.a.a)
                // All three CoroutineDispatcher singletons bind the same type and differ only by qualifier:
                // main_dispatcher, default_dispatcher and io_dispatcher. None of the three is
                // keyed without a qualifier, so a CoroutineDispatcher lookup has to name one of them.
                val defaultDispatcherQualifier = ModuleRegistration.mapWithQualifier(d, mainDispatcherKey, mainDispatcherFactory, "default_dispatcher")

                // Bodies now come from SdkModuleDefinitions; so far only Context and the main
                // dispatcher have used eg.KoinModuleDefinitions. Over the whole method, each
                // SdkModuleDefinitions index from 0 to 10 and each eg.KoinModuleDefinitions index
                // from 0 to 29 appears exactly once.
                val defaultDispatcherFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CoroutineDispatcher::class, defaultDispatcherQualifier, SdkModuleDefinitions(module, 2), singleton, emptyTypes), this)
                if (b()) d(defaultDispatcherFactory)
                defaultDispatcherFactory.a.f = defaultDispatcherFactory.a.f + CoroutineDispatcher::class
                val defaultDispatcherKey = c9.g_2.B(CoroutineDispatcher::class, defaultDispatcherFactory.a.c, defaultDispatcherFactory.a.a)
                // "io_dispatcher" is passed with the default dispatcher mapping and lands on the
                // third CoroutineDispatcher, which ends this chain.
                val ioDispatcherQualifier = ModuleRegistration.mapWithQualifier(d, defaultDispatcherKey, defaultDispatcherFactory, "io_dispatcher")

                val ioDispatcherFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CoroutineDispatcher::class, ioDispatcherQualifier, SdkModuleDefinitions(module, 5), singleton, emptyTypes), this)
                if (b()) d(ioDispatcherFactory)
                ioDispatcherFactory.a.f = ioDispatcherFactory.a.f + CoroutineDispatcher::class
                val ioDispatcherKey = c9.g_2.B(CoroutineDispatcher::class, ioDispatcherFactory.a.c, ioDispatcherFactory.a.a)
                // The io dispatcher's factory goes straight to d.put because no following
                // definition takes its qualifier from this block. The chain of three dispatchers
                // ends here.
                d.put(ioDispatcherKey, ioDispatcherFactory)

                // ISDKDispatchers is keyed without a qualifier. It is a separate binding from the
                // three CoroutineDispatcher dispatchers, not one of them.
                val sdkDispatchersFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ISDKDispatchers::class, null, SdkModuleDefinitions(module, 6), singleton, emptyTypes), this)
                if (b()) d(sdkDispatchersFactory)
                sdkDispatchersFactory.a.f = sdkDispatchersFactory.a.f + ISDKDispatchers::class
                val sdkDispatchersKey = c9.g_2.B(ISDKDispatchers::class, sdkDispatchersFactory.a.c, sdkDispatchersFactory.a.a)
                d.put(sdkDispatchersKey, sdkDispatchersFactory)

                // SDKMetricsSender is keyed under its own class. It sits between ISDKDispatchers,
                // which ended with a plain put, and the first scope, which needs the qualifier
                // this block's mapping call returns.
                val metricsSenderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), SDKMetricsSender::class, null, SdkModuleDefinitions(module, 7), singleton, emptyTypes), this)
                if (b()) d(metricsSenderFactory)
                metricsSenderFactory.a.f = metricsSenderFactory.a.f + SDKMetricsSender::class
                val metricsSenderKey = c9.g_2.B(SDKMetricsSender::class, metricsSenderFactory.a.c, metricsSenderFactory.a.a)
                // "init_scope" is passed with the SDKMetricsSender mapping, but it qualifies the
                // first CoroutineScope scope on the following line, not SDKMetricsSender, which is keyed
                // with a null qualifier.
                val initScopeQualifier = ModuleRegistration.mapWithQualifier(d, metricsSenderKey, metricsSenderFactory, "init_scope")

                // init_scope, load_scope, show_scope, transaction_scope and get_token_scope all
                // bind CoroutineScope with the Factory kind. They are built through FactoryInstanceFactory and c(…) rather
                // than ModuleRegistration.singleFactory, and they skip the b() check. The
                // qualifier is the only difference between their keys. AdPlayerScope further down
                // also binds CoroutineScope with a null qualifier, so an unqualified CoroutineScope key does not match
                // any of these five.
                val initScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CoroutineScope::class, initScopeQualifier, SdkModuleDefinitions(module, 8), factoryKind, emptyTypes))
                c(initScopeFactory)
                initScopeFactory.a.f = initScopeFactory.a.f + CoroutineScope::class
                val initScopeKey = c9.g_2.B(CoroutineScope::class, initScopeFactory.a.c, initScopeFactory.a.a)
                // init_scope's factory is put directly, so load_scope, next, constructs its own
                // qualifier with StringQualifier.
                d.put(initScopeKey, initScopeFactory)

                // From load_scope through public_job, every block creates its own StringQualifier
                // and ends with a plain put. Those five blocks can therefore be reordered among
                // themselves without any name moving to another definition.
                val loadScopeQualifier = StringQualifier("load_scope")
                val loadScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CoroutineScope::class, loadScopeQualifier, SdkModuleDefinitions(module, 9), factoryKind, emptyTypes))
                c(loadScopeFactory)
                loadScopeFactory.a.f = loadScopeFactory.a.f + CoroutineScope::class
                val loadScopeKey = c9.g_2.B(CoroutineScope::class, loadScopeFactory.a.c, loadScopeFactory.a.a)
                d.put(loadScopeKey, loadScopeFactory)

                val showScopeQualifier = StringQualifier("show_scope")
                val showScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CoroutineScope::class, showScopeQualifier, SdkModuleDefinitions(module, 10), factoryKind, emptyTypes))
                c(showScopeFactory)
                showScopeFactory.a.f = showScopeFactory.a.f + CoroutineScope::class
                val showScopeKey = c9.g_2.B(CoroutineScope::class, showScopeFactory.a.c, showScopeFactory.a.a)
                d.put(showScopeKey, showScopeFactory)

                val transactionScopeQualifier = StringQualifier("transaction_scope")
                // The scopes take their bodies from SdkModuleDefinitions up to show_scope, and from eg.KoinModuleDefinitions for
                // transaction_scope and get_token_scope. The qualifier is still the only thing
                // that separates their keys.
                val transactionScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CoroutineScope::class, transactionScopeQualifier, eg.KoinModuleDefinitions(module, 0), factoryKind, emptyTypes))
                c(transactionScopeFactory)
                transactionScopeFactory.a.f = transactionScopeFactory.a.f + CoroutineScope::class
                val transactionScopeKey = c9.g_2.B(CoroutineScope::class, transactionScopeFactory.a.c, transactionScopeFactory.a.a)
                d.put(transactionScopeKey, transactionScopeFactory)

                val getTokenScopeQualifier = StringQualifier("get_token_scope")
                val getTokenScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CoroutineScope::class, getTokenScopeQualifier, eg.KoinModuleDefinitions(module, 1), factoryKind, emptyTypes))
                c(getTokenScopeFactory)
                getTokenScopeFactory.a.f = getTokenScopeFactory.a.f + CoroutineScope::class
                val getTokenScopeKey = c9.g_2.B(CoroutineScope::class, getTokenScopeFactory.a.c, getTokenScopeFactory.a.a)
                d.put(getTokenScopeKey, getTokenScopeFactory)

                // public_job is the only Job binding in this module, and it uses the Factory kind
                // like the CoroutineScope scopes above it.
                val publicJobQualifier = StringQualifier("public_job")
                // As a Factory definition, public_job gives each request a new Job built by its
                // body, rather than one shared Job.
                val publicJobFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), Job::class, publicJobQualifier, eg.KoinModuleDefinitions(module, 2), factoryKind, emptyTypes))
                c(publicJobFactory)
                publicJobFactory.a.f = publicJobFactory.a.f + Job::class
                val publicJobKey = c9.g_2.B(Job::class, publicJobFactory.a.c, publicJobFactory.a.a)
                d.put(publicJobKey, publicJobFactory)

                // Four singletons in this module bind DataMigration: this one, the two whose qualifiers
                // are chained from it, and FetchGLInfoDataMigration under "glinfo" further down.
                // They share the bound type, so each one's key depends on its qualifier being
                // distinct from the other three.
                val installInfoQualifier = StringQualifier("unityads-installinfo")
                // The first DataMigration builds its qualifier directly, since public_job before
                // it ended with a plain put. Every name after this one, up to webview_config.pb,
                // then arrives through the mapping call of the block before it.
                val installInfoFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataMigration::class, installInfoQualifier, eg.KoinModuleDefinitions(module, 3), singleton, emptyTypes), this)
                if (b()) d(installInfoFactory)
                installInfoFactory.a.f = installInfoFactory.a.f + DataMigration::class
                val installInfoKey = c9.g_2.B(DataMigration::class, installInfoFactory.a.c, installInfoFactory.a.a)
                // The second DataMigration takes its qualifier from the unityads-installinfo mapping
                // call; the string passed here lands on the third.
                val supersonicPrefsQualifier = ModuleRegistration.mapWithQualifier(d, installInfoKey, installInfoFactory, "supersonic_shared_preferen")

                val supersonicPrefsFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataMigration::class, supersonicPrefsQualifier, eg.KoinModuleDefinitions(module, 4), singleton, emptyTypes), this)
                if (b()) d(supersonicPrefsFactory)
                supersonicPrefsFactory.a.f = supersonicPrefsFactory.a.f + DataMigration::class
                val supersonicPrefsKey = c9.g_2.B(DataMigration::class, supersonicPrefsFactory.a.c, supersonicPrefsFactory.a.a)
                // "default-migration" lands on the third DataMigration, not on the one being stored here.
                val defaultMigrationQualifier = ModuleRegistration.mapWithQualifier(d, supersonicPrefsKey, supersonicPrefsFactory, "default-migration")

                val defaultMigrationFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataMigration::class, defaultMigrationQualifier, eg.KoinModuleDefinitions(module, 5), singleton, emptyTypes), this)
                if (b()) d(defaultMigrationFactory)
                defaultMigrationFactory.a.f = defaultMigrationFactory.a.f + DataMigration::class
                val defaultMigrationKey = c9.g_2.B(DataMigration::class, defaultMigrationFactory.a.c, defaultMigrationFactory.a.a)
                // "gateway_cache.pb" qualifies the DataStore defined next. Its ByteStringDataSource
                // partner gets the same string much later, from the j2_2 mapping call, so this
                // pair's two calls are far apart. Both have to be changed if the name changes.
                val gatewayCacheStoreQualifier = ModuleRegistration.mapWithQualifier(d, defaultMigrationKey, defaultMigrationFactory, "gateway_cache.pb")

                val gatewayCacheStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, gatewayCacheStoreQualifier, eg.KoinModuleDefinitions(module, 6), singleton, emptyTypes), this)
                if (b()) d(gatewayCacheStoreFactory)
                gatewayCacheStoreFactory.a.f = gatewayCacheStoreFactory.a.f + DataStore::class
                val gatewayCacheStoreKey = c9.g_2.B(DataStore::class, gatewayCacheStoreFactory.a.c, gatewayCacheStoreFactory.a.a)
                // "privacy.pb" is passed twice in a row. Here it becomes the qualifier of the
                // DataStore defined next. In the following mapping call the same string becomes the
                // qualifier of a ByteStringDataSource. The pair shares the string and is separated
                // only by the bound type given to c9.g_2.B, so renaming the file means changing
                // both calls together.
                val privacyStoreQualifier = ModuleRegistration.mapWithQualifier(d, gatewayCacheStoreKey, gatewayCacheStoreFactory, "privacy.pb")

                val privacyStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, privacyStoreQualifier, eg.KoinModuleDefinitions(module, 7), singleton, emptyTypes), this)
                if (b()) d(privacyStoreFactory)
                privacyStoreFactory.a.f = privacyStoreFactory.a.f + DataStore::class
                val privacyStoreKey = c9.g_2.B(DataStore::class, privacyStoreFactory.a.c, privacyStoreFactory.a.a)
                val privacyDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, privacyStoreKey, privacyStoreFactory, "privacy.pb")

                val privacyDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, privacyDataSourceQualifier, eg.KoinModuleDefinitions(module, 8), singleton, emptyTypes), this)
                if (b()) d(privacyDataSourceFactory)
                privacyDataSourceFactory.a.f = privacyDataSourceFactory.a.f + ByteStringDataSource::class
                val privacyDataSourceKey = c9.g_2.B(ByteStringDataSource::class, privacyDataSourceFactory.a.c, privacyDataSourceFactory.a.a)
                // "privacy_fsm.pb" follows the same two-call pattern as "privacy.pb": first the
                // DataStore, then, from the next mapping call, a ByteStringDataSource with the
                // identical string.
                val privacyFsmStoreQualifier = ModuleRegistration.mapWithQualifier(d, privacyDataSourceKey, privacyDataSourceFactory, "privacy_fsm.pb")

                val privacyFsmStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, privacyFsmStoreQualifier, eg.KoinModuleDefinitions(module, 9), singleton, emptyTypes), this)
                if (b()) d(privacyFsmStoreFactory)
                privacyFsmStoreFactory.a.f = privacyFsmStoreFactory.a.f + DataStore::class
                val privacyFsmStoreKey = c9.g_2.B(DataStore::class, privacyFsmStoreFactory.a.c, privacyFsmStoreFactory.a.a)
                val privacyFsmDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, privacyFsmStoreKey, privacyFsmStoreFactory, "privacy_fsm.pb")

                // This ByteStringDataSource uses eg.KoinModuleDefinitions index 11 because index
                // 10 belongs to the Context definition. Later the run also passes over 21, the
                // main dispatcher's index, going straight from 20 to 22.
                val privacyFsmDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, privacyFsmDataSourceQualifier, eg.KoinModuleDefinitions(module, 11), singleton, emptyTypes), this)
                if (b()) d(privacyFsmDataSourceFactory)
                privacyFsmDataSourceFactory.a.f = privacyFsmDataSourceFactory.a.f + ByteStringDataSource::class
                val privacyFsmDataSourceKey = c9.g_2.B(ByteStringDataSource::class, privacyFsmDataSourceFactory.a.c, privacyFsmDataSourceFactory.a.a)
                // From here, "native_configuration.pb", "idfi.pb", "auid.pb", "glinfo.pb" and
                // "iap_transaction.pb" each appear in two consecutive mapping calls. The first
                // copy lands on a DataStore and the second on a ByteStringDataSource, so every name
                // is shared by exactly one DataStore and one ByteStringDataSource.
                val nativeConfigStoreQualifier = ModuleRegistration.mapWithQualifier(d, privacyFsmDataSourceKey, privacyFsmDataSourceFactory, "native_configuration.pb")

                val nativeConfigStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, nativeConfigStoreQualifier, eg.KoinModuleDefinitions(module, 12), singleton, emptyTypes), this)
                if (b()) d(nativeConfigStoreFactory)
                nativeConfigStoreFactory.a.f = nativeConfigStoreFactory.a.f + DataStore::class
                val nativeConfigStoreKey = c9.g_2.B(DataStore::class, nativeConfigStoreFactory.a.c, nativeConfigStoreFactory.a.a)
                val nativeConfigDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, nativeConfigStoreKey, nativeConfigStoreFactory, "native_configuration.pb")

                val nativeConfigDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, nativeConfigDataSourceQualifier, eg.KoinModuleDefinitions(module, 13), singleton, emptyTypes), this)
                if (b()) d(nativeConfigDataSourceFactory)
                nativeConfigDataSourceFactory.a.f = nativeConfigDataSourceFactory.a.f + ByteStringDataSource::class
                val nativeConfigDataSourceKey = c9.g_2.B(ByteStringDataSource::class, nativeConfigDataSourceFactory.a.c, nativeConfigDataSourceFactory.a.a)
                val idfiStoreQualifier = ModuleRegistration.mapWithQualifier(d, nativeConfigDataSourceKey, nativeConfigDataSourceFactory, "idfi.pb")

                val idfiStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, idfiStoreQualifier, eg.KoinModuleDefinitions(module, 14), singleton, emptyTypes), this)
                if (b()) d(idfiStoreFactory)
                idfiStoreFactory.a.f = idfiStoreFactory.a.f + DataStore::class
                val idfiStoreKey = c9.g_2.B(DataStore::class, idfiStoreFactory.a.c, idfiStoreFactory.a.a)
                val idfiDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, idfiStoreKey, idfiStoreFactory, "idfi.pb")

                val idfiDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, idfiDataSourceQualifier, eg.KoinModuleDefinitions(module, 15), singleton, emptyTypes), this)
                if (b()) d(idfiDataSourceFactory)
                idfiDataSourceFactory.a.f = idfiDataSourceFactory.a.f + ByteStringDataSource::class
                val idfiDataSourceKey = c9.g_2.B(ByteStringDataSource::class, idfiDataSourceFactory.a.c, idfiDataSourceFactory.a.a)
                val auidStoreQualifier = ModuleRegistration.mapWithQualifier(d, idfiDataSourceKey, idfiDataSourceFactory, "auid.pb")

                val auidStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, auidStoreQualifier, eg.KoinModuleDefinitions(module, 16), singleton, emptyTypes), this)
                if (b()) d(auidStoreFactory)
                auidStoreFactory.a.f = auidStoreFactory.a.f + DataStore::class
                val auidStoreKey = c9.g_2.B(DataStore::class, auidStoreFactory.a.c, auidStoreFactory.a.a)
                val auidDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, auidStoreKey, auidStoreFactory, "auid.pb")

                val auidDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, auidDataSourceQualifier, eg.KoinModuleDefinitions(module, 17), singleton, emptyTypes), this)
                if (b()) d(auidDataSourceFactory)
                auidDataSourceFactory.a.f = auidDataSourceFactory.a.f + ByteStringDataSource::class
                val auidDataSourceKey = c9.g_2.B(ByteStringDataSource::class, auidDataSourceFactory.a.c, auidDataSourceFactory.a.a)
                val glInfoStoreQualifier = ModuleRegistration.mapWithQualifier(d, auidDataSourceKey, auidDataSourceFactory, "glinfo.pb")

                val glInfoStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, glInfoStoreQualifier, eg.KoinModuleDefinitions(module, 18), singleton, emptyTypes), this)
                if (b()) d(glInfoStoreFactory)
                glInfoStoreFactory.a.f = glInfoStoreFactory.a.f + DataStore::class
                val glInfoStoreKey = c9.g_2.B(DataStore::class, glInfoStoreFactory.a.c, glInfoStoreFactory.a.a)
                val glInfoDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, glInfoStoreKey, glInfoStoreFactory, "glinfo.pb")

                val glInfoDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, glInfoDataSourceQualifier, eg.KoinModuleDefinitions(module, 19), singleton, emptyTypes), this)
                if (b()) d(glInfoDataSourceFactory)
                glInfoDataSourceFactory.a.f = glInfoDataSourceFactory.a.f + ByteStringDataSource::class
                val glInfoDataSourceKey = c9.g_2.B(ByteStringDataSource::class, glInfoDataSourceFactory.a.c, glInfoDataSourceFactory.a.a)
                // "universal_request.pb" lands only on a DataStore. No ByteStringDataSource in this
                // module carries this string, and UniversalRequestDataSource is registered further
                // down with a null qualifier.
                val universalRequestStoreQualifier = ModuleRegistration.mapWithQualifier(d, glInfoDataSourceKey, glInfoDataSourceFactory, "universal_request.pb")

                val universalRequestStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, universalRequestStoreQualifier, eg.KoinModuleDefinitions(module, 20), singleton, emptyTypes), this)
                if (b()) d(universalRequestStoreFactory)
                universalRequestStoreFactory.a.f = universalRequestStoreFactory.a.f + DataStore::class
                val universalRequestStoreKey = c9.g_2.B(DataStore::class, universalRequestStoreFactory.a.c, universalRequestStoreFactory.a.a)
                // iap_transaction.pb is handed over by the universal_request store's mapping call.
                // That store keeps universal_request.pb, the string the glinfo
                // ByteStringDataSource passed on to it.
                val iapTransactionStoreQualifier = ModuleRegistration.mapWithQualifier(d, universalRequestStoreKey, universalRequestStoreFactory, "iap_transaction.pb")

                val iapTransactionStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, iapTransactionStoreQualifier, eg.KoinModuleDefinitions(module, 22), singleton, emptyTypes), this)
                if (b()) d(iapTransactionStoreFactory)
                iapTransactionStoreFactory.a.f = iapTransactionStoreFactory.a.f + DataStore::class
                val iapTransactionStoreKey = c9.g_2.B(DataStore::class, iapTransactionStoreFactory.a.c, iapTransactionStoreFactory.a.a)
                val iapTransactionDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, iapTransactionStoreKey, iapTransactionStoreFactory, "iap_transaction.pb")

                val iapTransactionDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, iapTransactionDataSourceQualifier, eg.KoinModuleDefinitions(module, 23), singleton, emptyTypes), this)
                if (b()) d(iapTransactionDataSourceFactory)
                iapTransactionDataSourceFactory.a.f = iapTransactionDataSourceFactory.a.f + ByteStringDataSource::class
                val iapTransactionDataSourceKey = c9.g_2.B(ByteStringDataSource::class, iapTransactionDataSourceFactory.a.c, iapTransactionDataSourceFactory.a.a)
                // "webview_config.pb" also lands only on a DataStore. WebviewConfigurationDataSource
                // is registered further down with a null qualifier, not under this string.
                val webViewConfigStoreQualifier = ModuleRegistration.mapWithQualifier(d, iapTransactionDataSourceKey, iapTransactionDataSourceFactory, "webview_config.pb")

                val webViewConfigStoreFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DataStore::class, webViewConfigStoreQualifier, eg.KoinModuleDefinitions(module, 24), singleton, emptyTypes), this)
                if (b()) d(webViewConfigStoreFactory)
                webViewConfigStoreFactory.a.f = webViewConfigStoreFactory.a.f + DataStore::class
                val webViewConfigStoreKey = c9.g_2.B(DataStore::class, webViewConfigStoreFactory.a.c, webViewConfigStoreFactory.a.a)
                // This definition is stored with a plain d.put because the next one,
                // AsyncTokenStorage, takes a null qualifier. A plain put always marks the end of a
                // chain: the next definition either has no qualifier or builds its own with
                // StringQualifier.
                d.put(webViewConfigStoreKey, webViewConfigStoreFactory)

                // AsyncTokenStorage is keyed under its own class. InMemoryTokenStorage further
                // down is keyed as TokenStorage and IServiceComponent, so the two token storages
                // never share a key type.
                val asyncTokenStorageFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AsyncTokenStorage::class, null, eg.KoinModuleDefinitions(module, 25), singleton, emptyTypes), this)
                if (b()) d(asyncTokenStorageFactory)
                asyncTokenStorageFactory.a.f = asyncTokenStorageFactory.a.f + AsyncTokenStorage::class
                val asyncTokenStorageKey = c9.g_2.B(AsyncTokenStorage::class, asyncTokenStorageFactory.a.c, asyncTokenStorageFactory.a.a)
                d.put(asyncTokenStorageKey, asyncTokenStorageFactory)

                // VolumeChangeMonitor is keyed under its own class, while
                // VolumeChangeContentObserver further down is keyed as VolumeChange, so the two
                // volume classes use different key types. This definition's own qualifier is null,
                // even though its mapping call carries PUBLIC on.
                val volumeChangeMonitorFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), VolumeChangeMonitor::class, null, eg.KoinModuleDefinitions(module, 26), singleton, emptyTypes), this)
                if (b()) d(volumeChangeMonitorFactory)
                volumeChangeMonitorFactory.a.f = volumeChangeMonitorFactory.a.f + VolumeChangeMonitor::class
                val volumeChangeMonitorKey = c9.g_2.B(VolumeChangeMonitor::class, volumeChangeMonitorFactory.a.c, volumeChangeMonitorFactory.a.a)
                // PUBLIC reaches the first JsonStorage through this call. PRIVATE then reaches the
                // second JsonStorage through the first one's own mapping call.
                val publicStorageQualifier = ModuleRegistration.mapWithQualifier(d, volumeChangeMonitorKey, volumeChangeMonitorFactory, "PUBLIC")

                val publicStorageFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), JsonStorage::class, publicStorageQualifier, eg.KoinModuleDefinitions(module, 27), singleton, emptyTypes), this)
                if (b()) d(publicStorageFactory)
                publicStorageFactory.a.f = publicStorageFactory.a.f + JsonStorage::class
                val publicStorageKey = c9.g_2.B(JsonStorage::class, publicStorageFactory.a.c, publicStorageFactory.a.a)
                val privateStorageQualifier = ModuleRegistration.mapWithQualifier(d, publicStorageKey, publicStorageFactory, "PRIVATE")

                // Both JsonStorage singletons are defined and keyed as JsonStorage, each with its
                // own body. PUBLIC and PRIVATE are what set their BeanDefinitions apart.
                val privateStorageFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), JsonStorage::class, privateStorageQualifier, eg.KoinModuleDefinitions(module, 28), singleton, emptyTypes), this)
                if (b()) d(privateStorageFactory)
                privateStorageFactory.a.f = privateStorageFactory.a.f + JsonStorage::class
                val privateStorageKey = c9.g_2.B(JsonStorage::class, privateStorageFactory.a.c, privateStorageFactory.a.a)
                d.put(privateStorageKey, privateStorageFactory)

                // j2_2 is defined and keyed under its own class, with a null qualifier of its own.
                val gatewayCacheJsonFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), j2_2::class, null, eg.KoinModuleDefinitions(module, 29), singleton, emptyTypes), this)
                if (b()) d(gatewayCacheJsonFactory)
                gatewayCacheJsonFactory.a.f = gatewayCacheJsonFactory.a.f + j2_2::class
                val gatewayCacheJsonKey = c9.g_2.B(j2_2::class, gatewayCacheJsonFactory.a.c, gatewayCacheJsonFactory.a.a)
                // "gateway_cache.pb" is reused here, and it lands on the ByteStringDataSource
                // built next. That definition pairs with the DataStore store that took the same
                // string from the default-migration mapping call.
                val gatewayCacheDataSourceQualifier = ModuleRegistration.mapWithQualifier(d, gatewayCacheJsonKey, gatewayCacheJsonFactory, "gateway_cache.pb")

                // This is the only ByteStringDataSource whose body comes from
                // SdkModuleDefinitions; the other seven take theirs from eg.KoinModuleDefinitions.
                val gatewayCacheDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ByteStringDataSource::class, gatewayCacheDataSourceQualifier, SdkModuleDefinitions(module, 0), singleton, emptyTypes), this)
                if (b()) d(gatewayCacheDataSourceFactory)
                gatewayCacheDataSourceFactory.a.f = gatewayCacheDataSourceFactory.a.f + ByteStringDataSource::class
                val gatewayCacheDataSourceKey = c9.g_2.B(ByteStringDataSource::class, gatewayCacheDataSourceFactory.a.c, gatewayCacheDataSourceFactory.a.a)
                // The gateway cache ByteStringDataSource ends with a plain put, closing the
                // two-block chain begun by j2_2.
                d.put(gatewayCacheDataSourceKey, gatewayCacheDataSourceFactory)

                // MeasurementsService, TopicsService and HttpClient each take no qualifier, pass
                // none on, and are keyed under their own classes. These three blocks can therefore
                // move without shifting any name.
                val measurementsFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), MeasurementsService::class, null, SdkModuleDefinitions(module, 1), singleton, emptyTypes), this)
                if (b()) d(measurementsFactory)
                measurementsFactory.a.f = measurementsFactory.a.f + MeasurementsService::class
                val measurementsKey = c9.g_2.B(MeasurementsService::class, measurementsFactory.a.c, measurementsFactory.a.a)
                d.put(measurementsKey, measurementsFactory)

                val topicsFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), TopicsService::class, null, SdkModuleDefinitions(module, 3), singleton, emptyTypes), this)
                if (b()) d(topicsFactory)
                topicsFactory.a.f = topicsFactory.a.f + TopicsService::class
                val topicsKey = c9.g_2.B(TopicsService::class, topicsFactory.a.c, topicsFactory.a.a)
                d.put(topicsKey, topicsFactory)

                val httpClientFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), HttpClient::class, null, SdkModuleDefinitions(module, 4), singleton, emptyTypes), this)
                if (b()) d(httpClientFactory)
                httpClientFactory.a.f = httpClientFactory.a.f + HttpClient::class
                val httpClientKey = c9.g_2.B(HttpClient::class, httpClientFactory.a.c, httpClientFactory.a.a)
                d.put(httpClientKey, httpClientFactory)

                // AlternativeFlowReader runs only singleFactory and the b() check: nothing is
                // appended to a.f, and no key is built or put here. Many later classes, such as
                // UniversalRequestDataSource and OperativeEventRepository, follow this shorter
                // shape.
                val alternativeFlowReaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AlternativeFlowReader::class, null, DefinitionFactory.alternativeFlowReaderDefinition, singleton, emptyTypes), this)
                if (b()) d(alternativeFlowReaderFactory)

                // GameServerIdReader is defined under its own class but keyed only as
                // MetadataReader, which makes it the one MetadataReader binding in this method.
                val gameServerIdReaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GameServerIdReader::class, null, DefinitionFactory.gameServerIdReaderDefinition, singleton, emptyTypes), this)
                if (b()) d(gameServerIdReaderFactory)
                gameServerIdReaderFactory.a.f = gameServerIdReaderFactory.a.f + MetadataReader::class
                val gameServerIdReaderKey = c9.g_2.B(MetadataReader::class, gameServerIdReaderFactory.a.c, gameServerIdReaderFactory.a.a)
                d.put(gameServerIdReaderKey, gameServerIdReaderFactory)

                // In this block and the nine after it, an Android-prefixed data source is defined
                // and keyed by its interface, here AnalyticsDataSource, so the key type never
                // names the Android class.
                val analyticsDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidAnalyticsDataSource::class, null, DefinitionFactory.analyticsDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(analyticsDataSourceFactory)
                analyticsDataSourceFactory.a.f = analyticsDataSourceFactory.a.f + AnalyticsDataSource::class
                val analyticsDataSourceKey = c9.g_2.B(AnalyticsDataSource::class, analyticsDataSourceFactory.a.c, analyticsDataSourceFactory.a.a)
                d.put(analyticsDataSourceKey, analyticsDataSourceFactory)

                // Bodies from AlternativeFlowReader down to the local cache source are
                // DefinitionFactory fields. From the mediation source on, they are
                // eg.ComponentDefinitions fields.
                val developerConsentDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidDeveloperConsentDataSource::class, null, DefinitionFactory.developerConsentDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(developerConsentDataSourceFactory)
                developerConsentDataSourceFactory.a.f = developerConsentDataSourceFactory.a.f + DeveloperConsentDataSource::class
                val developerConsentDataSourceKey = c9.g_2.B(DeveloperConsentDataSource::class, developerConsentDataSourceFactory.a.c, developerConsentDataSourceFactory.a.a)
                d.put(developerConsentDataSourceKey, developerConsentDataSourceFactory)

                // AndroidDynamicDeviceInfoDataSource is keyed as DynamicDeviceInfoDataSource. The
                // static and privacy device info sources further down each use their own
                // interface, so the three device info sources have three different key types.
                val dynamicDeviceInfoDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidDynamicDeviceInfoDataSource::class, null, DefinitionFactory.dynamicDeviceInfoDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(dynamicDeviceInfoDataSourceFactory)
                dynamicDeviceInfoDataSourceFactory.a.f = dynamicDeviceInfoDataSourceFactory.a.f + DynamicDeviceInfoDataSource::class
                val dynamicDeviceInfoDataSourceKey = c9.g_2.B(DynamicDeviceInfoDataSource::class, dynamicDeviceInfoDataSourceFactory.a.c, dynamicDeviceInfoDataSourceFactory.a.a)
                d.put(dynamicDeviceInfoDataSourceKey, dynamicDeviceInfoDataSourceFactory)

                // AndroidLegacyUserConsentDataSource is keyed as LegacyUserConsentDataSource,
                // apart from the developer consent source above. The matching repositories below
                // are keyed as LegacyUserConsentRepository and DeveloperConsentRepository.
                val legacyUserConsentDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidLegacyUserConsentDataSource::class, null, DefinitionFactory.legacyUserConsentDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(legacyUserConsentDataSourceFactory)
                legacyUserConsentDataSourceFactory.a.f = legacyUserConsentDataSourceFactory.a.f + LegacyUserConsentDataSource::class
                val legacyUserConsentDataSourceKey = c9.g_2.B(LegacyUserConsentDataSource::class, legacyUserConsentDataSourceFactory.a.c, legacyUserConsentDataSourceFactory.a.a)
                d.put(legacyUserConsentDataSourceKey, legacyUserConsentDataSourceFactory)

                val lifecycleDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidLifecycleDataSource::class, null, DefinitionFactory.lifecycleDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(lifecycleDataSourceFactory)
                // AndroidLifecycleDataSource is bound to two types. The loop stores the same
                // factory object under one key per type, so the LifecycleDataSource key and the
                // LifecycleEventObserver key refer to one singleton definition.
                val lifecycleTypes = arrayOf(LifecycleDataSource::class, LifecycleEventObserver::class)
                // Adding the whole array appends both types to a.f, in array order, before the
                // loop builds any key.
                lifecycleDataSourceFactory.a.f = lifecycleDataSourceFactory.a.f + lifecycleTypes
                for (type in lifecycleTypes) {
                    val lifecycleKey = c9.g_2.B(type, lifecycleDataSourceFactory.a.c, lifecycleDataSourceFactory.a.a)
                    d.put(lifecycleKey, lifecycleDataSourceFactory)
                }

                // local is built directly with StringQualifier, because the lifecycle block before
                // it ends with plain puts and passes no name on. Its partner qualifier, remote,
                // comes later through the privacy device info mapping call.
                val localQualifier = StringQualifier("local")
                // AndroidLocalCacheDataSource is keyed as CacheDataSource. The two CacheDataSource
                // bindings, local here and remote below, pass the same type to c9.g_2.B, and their
                // BeanDefinitions differ by qualifier.
                val localCacheFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidLocalCacheDataSource::class, localQualifier, DefinitionFactory.localCacheDataSourceDefinition, singleton, emptyTypes), this)
                if (b()) d(localCacheFactory)
                localCacheFactory.a.f = localCacheFactory.a.f + CacheDataSource::class
                val localCacheKey = c9.g_2.B(CacheDataSource::class, localCacheFactory.a.c, localCacheFactory.a.a)
                d.put(localCacheKey, localCacheFactory)

                // From here the bodies are eg.ComponentDefinitions fields, each used once, running
                // f to z and then A to I.
                val mediationDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidMediationDataSource::class, null, eg.ComponentDefinitions.f, singleton, emptyTypes), this)
                if (b()) d(mediationDataSourceFactory)
                mediationDataSourceFactory.a.f = mediationDataSourceFactory.a.f + MediationDataSource::class
                val mediationDataSourceKey = c9.g_2.B(MediationDataSource::class, mediationDataSourceFactory.a.c, mediationDataSourceFactory.a.a)
                d.put(mediationDataSourceKey, mediationDataSourceFactory)

                // AndroidPrivacyDeviceInfoDataSource is keyed as PrivacyDeviceInfoDataSource with
                // no qualifier. Its block ends in a mapping call only because the definition after
                // it needs the remote name.
                val privacyDeviceInfoFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidPrivacyDeviceInfoDataSource::class, null, eg.ComponentDefinitions.g, singleton, emptyTypes), this)
                if (b()) d(privacyDeviceInfoFactory)
                privacyDeviceInfoFactory.a.f = privacyDeviceInfoFactory.a.f + PrivacyDeviceInfoDataSource::class
                val privacyDeviceInfoKey = c9.g_2.B(PrivacyDeviceInfoDataSource::class, privacyDeviceInfoFactory.a.c, privacyDeviceInfoFactory.a.a)
                val remoteQualifier = ModuleRegistration.mapWithQualifier(d, privacyDeviceInfoKey, privacyDeviceInfoFactory, "remote")

                // AndroidRemoteCacheDataSource is the second CacheDataSource. The remote string it
                // carries was passed on by the block before, and this block ends with a plain put.
                val remoteCacheFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidRemoteCacheDataSource::class, remoteQualifier, eg.ComponentDefinitions.h, singleton, emptyTypes), this)
                if (b()) d(remoteCacheFactory)
                remoteCacheFactory.a.f = remoteCacheFactory.a.f + CacheDataSource::class
                val remoteCacheKey = c9.g_2.B(CacheDataSource::class, remoteCacheFactory.a.c, remoteCacheFactory.a.a)
                d.put(remoteCacheKey, remoteCacheFactory)

                // AndroidStaticDeviceInfoDataSource is keyed as StaticDeviceInfoDataSource with a
                // null qualifier, and it passes glinfo on to the migration after it.
                val staticDeviceInfoFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidStaticDeviceInfoDataSource::class, null, eg.ComponentDefinitions.i, singleton, emptyTypes), this)
                if (b()) d(staticDeviceInfoFactory)
                staticDeviceInfoFactory.a.f = staticDeviceInfoFactory.a.f + StaticDeviceInfoDataSource::class
                val staticDeviceInfoKey = c9.g_2.B(StaticDeviceInfoDataSource::class, staticDeviceInfoFactory.a.c, staticDeviceInfoFactory.a.a)
                // "glinfo" lands on FetchGLInfoDataMigration, which is keyed as DataMigration. It is a
                // different string from "glinfo.pb", which qualifies the DataStore and
                // ByteStringDataSource pair, and the two must not be confused when renaming.
                val glInfoQualifier = ModuleRegistration.mapWithQualifier(d, staticDeviceInfoKey, staticDeviceInfoFactory, "glinfo")

                // FetchGLInfoDataMigration is keyed as DataMigration, not under its own class. It is the
                // fourth DataMigration binding, and "glinfo" is what keeps its key apart from the other
                // three.
                val glInfoMigrationFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), FetchGLInfoDataMigration::class, glInfoQualifier, eg.ComponentDefinitions.j, singleton, emptyTypes), this)
                if (b()) d(glInfoMigrationFactory)
                glInfoMigrationFactory.a.f = glInfoMigrationFactory.a.f + DataMigration::class
                val glInfoMigrationKey = c9.g_2.B(DataMigration::class, glInfoMigrationFactory.a.c, glInfoMigrationFactory.a.a)
                d.put(glInfoMigrationKey, glInfoMigrationFactory)

                // UniversalRequestDataSource, and WebviewConfigurationDataSource next, run only
                // singleFactory and the b() check, with no bound type or key added here.
                val universalRequestDataSourceFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), UniversalRequestDataSource::class, null, eg.ComponentDefinitions.k, singleton, emptyTypes), this)
                if (b()) d(universalRequestDataSourceFactory)

                val webviewConfigurationFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), WebviewConfigurationDataSource::class, null, eg.ComponentDefinitions.l, singleton, emptyTypes), this)
                if (b()) d(webviewConfigurationFactory)

                // AndroidOmidManager, AndroidSDKPropertiesManager and AndroidStorageManager are
                // each keyed by their manager interface, without the Android prefix.
                val omidManagerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidOmidManager::class, null, eg.ComponentDefinitions.m, singleton, emptyTypes), this)
                if (b()) d(omidManagerFactory)
                omidManagerFactory.a.f = omidManagerFactory.a.f + OmidManager::class
                val omidManagerKey = c9.g_2.B(OmidManager::class, omidManagerFactory.a.c, omidManagerFactory.a.a)
                d.put(omidManagerKey, omidManagerFactory)

                val sdkPropertiesFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidSDKPropertiesManager::class, null, eg.ComponentDefinitions.n, singleton, emptyTypes), this)
                if (b()) d(sdkPropertiesFactory)
                sdkPropertiesFactory.a.f = sdkPropertiesFactory.a.f + SDKPropertiesManager::class
                val sdkPropertiesKey = c9.g_2.B(SDKPropertiesManager::class, sdkPropertiesFactory.a.c, sdkPropertiesFactory.a.a)
                d.put(sdkPropertiesKey, sdkPropertiesFactory)

                val storageManagerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidStorageManager::class, null, eg.ComponentDefinitions.o, singleton, emptyTypes), this)
                if (b()) d(storageManagerFactory)
                storageManagerFactory.a.f = storageManagerFactory.a.f + StorageManager::class
                val storageManagerKey = c9.g_2.B(StorageManager::class, storageManagerFactory.a.c, storageManagerFactory.a.a)
                d.put(storageManagerKey, storageManagerFactory)

                // TransactionEventManager is the one manager here defined under its own class with
                // no bound type added, so no key for it is built in this method.
                val transactionEventManagerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), TransactionEventManager::class, null, eg.ComponentDefinitions.p, singleton, emptyTypes), this)
                if (b()) d(transactionEventManagerFactory)

                // Each Android repository from here to AndroidTransactionEventRepository is keyed
                // by its own repository interface with a null qualifier, so no two in this run
                // share a key type.
                val adRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidAdRepository::class, null, eg.ComponentDefinitions.q, singleton, emptyTypes), this)
                if (b()) d(adRepositoryFactory)
                adRepositoryFactory.a.f = adRepositoryFactory.a.f + AdRepository::class
                val adRepositoryKey = c9.g_2.B(AdRepository::class, adRepositoryFactory.a.c, adRepositoryFactory.a.a)
                d.put(adRepositoryKey, adRepositoryFactory)

                val cacheRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidCacheRepository::class, null, eg.ComponentDefinitions.r, singleton, emptyTypes), this)
                if (b()) d(cacheRepositoryFactory)
                cacheRepositoryFactory.a.f = cacheRepositoryFactory.a.f + CacheRepository::class
                val cacheRepositoryKey = c9.g_2.B(CacheRepository::class, cacheRepositoryFactory.a.c, cacheRepositoryFactory.a.a)
                d.put(cacheRepositoryKey, cacheRepositoryFactory)

                val campaignRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidCampaignRepository::class, null, eg.ComponentDefinitions.s, singleton, emptyTypes), this)
                if (b()) d(campaignRepositoryFactory)
                campaignRepositoryFactory.a.f = campaignRepositoryFactory.a.f + CampaignRepository::class
                val campaignRepositoryKey = c9.g_2.B(CampaignRepository::class, campaignRepositoryFactory.a.c, campaignRepositoryFactory.a.a)
                d.put(campaignRepositoryKey, campaignRepositoryFactory)

                val developerConsentRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidDeveloperConsentRepository::class, null, eg.ComponentDefinitions.t, singleton, emptyTypes), this)
                if (b()) d(developerConsentRepositoryFactory)
                developerConsentRepositoryFactory.a.f = developerConsentRepositoryFactory.a.f + DeveloperConsentRepository::class
                val developerConsentRepositoryKey = c9.g_2.B(DeveloperConsentRepository::class, developerConsentRepositoryFactory.a.c, developerConsentRepositoryFactory.a.a)
                d.put(developerConsentRepositoryKey, developerConsentRepositoryFactory)

                val deviceInfoRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidDeviceInfoRepository::class, null, eg.ComponentDefinitions.u, singleton, emptyTypes), this)
                if (b()) d(deviceInfoRepositoryFactory)
                deviceInfoRepositoryFactory.a.f = deviceInfoRepositoryFactory.a.f + DeviceInfoRepository::class
                val deviceInfoRepositoryKey = c9.g_2.B(DeviceInfoRepository::class, deviceInfoRepositoryFactory.a.c, deviceInfoRepositoryFactory.a.a)
                d.put(deviceInfoRepositoryKey, deviceInfoRepositoryFactory)

                val diagnosticEventRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidDiagnosticEventRepository::class, null, eg.ComponentDefinitions.v, singleton, emptyTypes), this)
                if (b()) d(diagnosticEventRepositoryFactory)
                diagnosticEventRepositoryFactory.a.f = diagnosticEventRepositoryFactory.a.f + DiagnosticEventRepository::class
                val diagnosticEventRepositoryKey = c9.g_2.B(DiagnosticEventRepository::class, diagnosticEventRepositoryFactory.a.c, diagnosticEventRepositoryFactory.a.a)
                d.put(diagnosticEventRepositoryKey, diagnosticEventRepositoryFactory)

                val legacyUserConsentRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidLegacyUserConsentRepository::class, null, eg.ComponentDefinitions.w, singleton, emptyTypes), this)
                if (b()) d(legacyUserConsentRepositoryFactory)
                legacyUserConsentRepositoryFactory.a.f = legacyUserConsentRepositoryFactory.a.f + LegacyUserConsentRepository::class
                val legacyUserConsentRepositoryKey = c9.g_2.B(LegacyUserConsentRepository::class, legacyUserConsentRepositoryFactory.a.c, legacyUserConsentRepositoryFactory.a.a)
                d.put(legacyUserConsentRepositoryKey, legacyUserConsentRepositoryFactory)

                val mediationRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidMediationRepository::class, null, eg.ComponentDefinitions.x, singleton, emptyTypes), this)
                if (b()) d(mediationRepositoryFactory)
                mediationRepositoryFactory.a.f = mediationRepositoryFactory.a.f + MediationRepository::class
                val mediationRepositoryKey = c9.g_2.B(MediationRepository::class, mediationRepositoryFactory.a.c, mediationRepositoryFactory.a.a)
                d.put(mediationRepositoryKey, mediationRepositoryFactory)

                val openMeasurementRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidOpenMeasurementRepository::class, null, eg.ComponentDefinitions.y, singleton, emptyTypes), this)
                if (b()) d(openMeasurementRepositoryFactory)
                openMeasurementRepositoryFactory.a.f = openMeasurementRepositoryFactory.a.f + OpenMeasurementRepository::class
                val openMeasurementRepositoryKey = c9.g_2.B(OpenMeasurementRepository::class, openMeasurementRepositoryFactory.a.c, openMeasurementRepositoryFactory.a.a)
                d.put(openMeasurementRepositoryKey, openMeasurementRepositoryFactory)

                val sessionRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidSessionRepository::class, null, eg.ComponentDefinitions.z, singleton, emptyTypes), this)
                if (b()) d(sessionRepositoryFactory)
                sessionRepositoryFactory.a.f = sessionRepositoryFactory.a.f + SessionRepository::class
                val sessionRepositoryKey = c9.g_2.B(SessionRepository::class, sessionRepositoryFactory.a.c, sessionRepositoryFactory.a.a)
                d.put(sessionRepositoryKey, sessionRepositoryFactory)

                val transactionEventRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidTransactionEventRepository::class, null, eg.ComponentDefinitions.A, singleton, emptyTypes), this)
                if (b()) d(transactionEventRepositoryFactory)
                transactionEventRepositoryFactory.a.f = transactionEventRepositoryFactory.a.f + TransactionEventRepository::class
                val transactionEventRepositoryKey = c9.g_2.B(TransactionEventRepository::class, transactionEventRepositoryFactory.a.c, transactionEventRepositoryFactory.a.a)
                d.put(transactionEventRepositoryKey, transactionEventRepositoryFactory)

                // OperativeEventRepository is defined under its own class and takes the shorter
                // shape, with no bound type or key added here.
                val operativeEventRepositoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), OperativeEventRepository::class, null, eg.ComponentDefinitions.B, singleton, emptyTypes), this)
                if (b()) d(operativeEventRepositoryFactory)

                // AndroidBoldExperimentHandler is keyed as BoldExperimentHandler.
                // InitializeAndroidBoldSDK, later in the method, is keyed separately as
                // InitializeBoldSDK.
                val boldExperimentFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidBoldExperimentHandler::class, null, eg.ComponentDefinitions.C, singleton, emptyTypes), this)
                if (b()) d(boldExperimentFactory)
                boldExperimentFactory.a.f = boldExperimentFactory.a.f + BoldExperimentHandler::class
                val boldExperimentKey = c9.g_2.B(BoldExperimentHandler::class, boldExperimentFactory.a.c, boldExperimentFactory.a.a)
                d.put(boldExperimentKey, boldExperimentFactory)

                // AndroidExecuteAdViewerRequest is keyed as ExecuteAdViewerRequest, with a null
                // qualifier.
                val executeAdViewerRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidExecuteAdViewerRequest::class, null, eg.ComponentDefinitions.D, singleton, emptyTypes), this)
                if (b()) d(executeAdViewerRequestFactory)
                executeAdViewerRequestFactory.a.f = executeAdViewerRequestFactory.a.f + ExecuteAdViewerRequest::class
                val executeAdViewerRequestKey = c9.g_2.B(ExecuteAdViewerRequest::class, executeAdViewerRequestFactory.a.c, executeAdViewerRequestFactory.a.a)
                d.put(executeAdViewerRequestKey, executeAdViewerRequestFactory)

                // The bound type GetByteStringId does not follow the defined class's name,
                // AndroidGenerateByteStringId. It is the bound type, not the class name, that
                // appears in the key.
                val byteStringIdFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidGenerateByteStringId::class, null, eg.ComponentDefinitions.E, singleton, emptyTypes), this)
                if (b()) d(byteStringIdFactory)
                byteStringIdFactory.a.f = byteStringIdFactory.a.f + GetByteStringId::class
                val byteStringIdKey = c9.g_2.B(GetByteStringId::class, byteStringIdFactory.a.c, byteStringIdFactory.a.a)
                d.put(byteStringIdKey, byteStringIdFactory)

                // AndroidHandleOpenUrl is keyed as HandleOpenUrl. The ad viewer's openUrl function
                // near the end is a separate ExposedFunction binding under its own full name.
                val handleOpenUrlFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidHandleOpenUrl::class, null, eg.ComponentDefinitions.F, singleton, emptyTypes), this)
                if (b()) d(handleOpenUrlFactory)
                handleOpenUrlFactory.a.f = handleOpenUrlFactory.a.f + HandleOpenUrl::class
                val handleOpenUrlKey = c9.g_2.B(HandleOpenUrl::class, handleOpenUrlFactory.a.c, handleOpenUrlFactory.a.a)
                d.put(handleOpenUrlKey, handleOpenUrlFactory)

                // AndroidRefresh is keyed as Refresh, with a null qualifier.
                val refreshFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidRefresh::class, null, eg.ComponentDefinitions.G, singleton, emptyTypes), this)
                if (b()) d(refreshFactory)
                refreshFactory.a.f = refreshFactory.a.f + Refresh::class
                val refreshKey = c9.g_2.B(Refresh::class, refreshFactory.a.c, refreshFactory.a.a)
                d.put(refreshKey, refreshFactory)

                // AndroidSendDiagnosticEvent is keyed as SendDiagnosticEvent. The ad viewer's
                // sendDiagnosticEvent function at the end is a distinct ExposedFunction binding.
                val sendDiagnosticEventFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidSendDiagnosticEvent::class, null, eg.ComponentDefinitions.H, singleton, emptyTypes), this)
                if (b()) d(sendDiagnosticEventFactory)
                sendDiagnosticEventFactory.a.f = sendDiagnosticEventFactory.a.f + SendDiagnosticEvent::class
                val sendDiagnosticEventKey = c9.g_2.B(SendDiagnosticEvent::class, sendDiagnosticEventFactory.a.c, sendDiagnosticEventFactory.a.a)
                d.put(sendDiagnosticEventKey, sendDiagnosticEventFactory)

                // AndroidSendWebViewClientErrorDiagnostics is keyed as
                // SendWebViewClientErrorDiagnostics, and its body is the last one taken from
                // eg.ComponentDefinitions.
                val webViewClientErrorFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidSendWebViewClientErrorDiagnostics::class, null, eg.ComponentDefinitions.I, singleton, emptyTypes), this)
                if (b()) d(webViewClientErrorFactory)
                webViewClientErrorFactory.a.f = webViewClientErrorFactory.a.f + SendWebViewClientErrorDiagnostics::class
                val webViewClientErrorKey = c9.g_2.B(SendWebViewClientErrorDiagnostics::class, webViewClientErrorFactory.a.c, webViewClientErrorFactory.a.a)
                d.put(webViewClientErrorKey, webViewClientErrorFactory)

                // From here the bodies are eg.UseCaseDefinitions fields, f to y, each used once.
                // AndroidShow is a singleton keyed as Show, while AndroidLoad near the end is a
                // Factory definition keyed as Load.
                val showFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidShow::class, null, eg.UseCaseDefinitions.f, singleton, emptyTypes), this)
                if (b()) d(showFactory)
                showFactory.a.f = showFactory.a.f + Show::class
                val showKey = c9.g_2.B(Show::class, showFactory.a.c, showFactory.a.a)
                d.put(showKey, showFactory)

                // The next seven use cases are Common-prefixed, and each is keyed by the same name
                // without that prefix, here CommonCacheFile as CacheFile.
                val cacheFileFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonCacheFile::class, null, eg.UseCaseDefinitions.g, singleton, emptyTypes), this)
                if (b()) d(cacheFileFactory)
                cacheFileFactory.a.f = cacheFileFactory.a.f + CacheFile::class
                val cacheFileKey = c9.g_2.B(CacheFile::class, cacheFileFactory.a.c, cacheFileFactory.a.a)
                d.put(cacheFileKey, cacheFileFactory)

                val clearCacheFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonClearCache::class, null, eg.UseCaseDefinitions.h, singleton, emptyTypes), this)
                if (b()) d(clearCacheFactory)
                clearCacheFactory.a.f = clearCacheFactory.a.f + ClearCache::class
                val clearCacheKey = c9.g_2.B(ClearCache::class, clearCacheFactory.a.c, clearCacheFactory.a.a)
                d.put(clearCacheKey, clearCacheFactory)

                val getAdObjectFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGetAdObject::class, null, eg.UseCaseDefinitions.i, singleton, emptyTypes), this)
                if (b()) d(getAdObjectFactory)
                getAdObjectFactory.a.f = getAdObjectFactory.a.f + GetAdObject::class
                val getAdObjectKey = c9.g_2.B(GetAdObject::class, getAdObjectFactory.a.c, getAdObjectFactory.a.a)
                d.put(getAdObjectKey, getAdObjectFactory)

                // CommonGetHeaderBiddingToken is keyed as GetHeaderBiddingToken. The awaiting
                // variant near the end is keyed as GetAsyncHeaderBiddingToken, a different type.
                val headerBiddingTokenFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGetHeaderBiddingToken::class, null, eg.UseCaseDefinitions.j, singleton, emptyTypes), this)
                if (b()) d(headerBiddingTokenFactory)
                headerBiddingTokenFactory.a.f = headerBiddingTokenFactory.a.f + GetHeaderBiddingToken::class
                val headerBiddingTokenKey = c9.g_2.B(GetHeaderBiddingToken::class, headerBiddingTokenFactory.a.c, headerBiddingTokenFactory.a.a)
                d.put(headerBiddingTokenKey, headerBiddingTokenFactory)

                // CommonGetInitializationState here and CommonSetInitializationState below are
                // keyed as two separate interfaces, GetInitializationState and
                // SetInitializationState.
                val getInitializationStateFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGetInitializationState::class, null, eg.UseCaseDefinitions.k, singleton, emptyTypes), this)
                if (b()) d(getInitializationStateFactory)
                getInitializationStateFactory.a.f = getInitializationStateFactory.a.f + GetInitializationState::class
                val getInitializationStateKey = c9.g_2.B(GetInitializationState::class, getInitializationStateFactory.a.c, getInitializationStateFactory.a.a)
                d.put(getInitializationStateKey, getInitializationStateFactory)

                // CommonGetIsFileCache is keyed as GetIsFileCache. The ad viewer's isFileCached
                // function is a separate ExposedFunction binding.
                val isFileCacheFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGetIsFileCache::class, null, eg.UseCaseDefinitions.l, singleton, emptyTypes), this)
                if (b()) d(isFileCacheFactory)
                isFileCacheFactory.a.f = isFileCacheFactory.a.f + GetIsFileCache::class
                val isFileCacheKey = c9.g_2.B(GetIsFileCache::class, isFileCacheFactory.a.c, isFileCacheFactory.a.a)
                d.put(isFileCacheKey, isFileCacheFactory)

                val setInitializationStateFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonSetInitializationState::class, null, eg.UseCaseDefinitions.m, singleton, emptyTypes), this)
                if (b()) d(setInitializationStateFactory)
                setInitializationStateFactory.a.f = setInitializationStateFactory.a.f + SetInitializationState::class
                val setInitializationStateKey = c9.g_2.B(SetInitializationState::class, setInitializationStateFactory.a.c, setInitializationStateFactory.a.a)
                // SetInitializationState itself stays unqualified; the ad_req string passed here
                // goes to GetAdRequestPolicy, defined next.
                val adRequestQualifier = ModuleRegistration.mapWithQualifier(d, setInitializationStateKey, setInitializationStateFactory, "ad_req")

                // Four policies in this method are bound as GetRequestPolicy: ad_req here, then
                // init_req, op_event_req and other_req. All four pass that type to c9.g_2.B, so
                // their qualifiers are what set their BeanDefinitions apart.
                val adRequestPolicyFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAdRequestPolicy::class, adRequestQualifier, eg.UseCaseDefinitions.n, singleton, emptyTypes), this)
                if (b()) d(adRequestPolicyFactory)
                adRequestPolicyFactory.a.f = adRequestPolicyFactory.a.f + GetRequestPolicy::class
                val adRequestPolicyKey = c9.g_2.B(GetRequestPolicy::class, adRequestPolicyFactory.a.c, adRequestPolicyFactory.a.a)
                d.put(adRequestPolicyKey, adRequestPolicyFactory)

                // From here each GetAndroid class is keyed by the same name without Android, here
                // GetAdDataRefreshRequest. GetAndroidAdPlayerContext is the one exception in this
                // run.
                val adDataRefreshFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidAdDataRefreshRequest::class, null, eg.UseCaseDefinitions.o, singleton, emptyTypes), this)
                if (b()) d(adDataRefreshFactory)
                adDataRefreshFactory.a.f = adDataRefreshFactory.a.f + GetAdDataRefreshRequest::class
                val adDataRefreshKey = c9.g_2.B(GetAdDataRefreshRequest::class, adDataRefreshFactory.a.c, adDataRefreshFactory.a.a)
                d.put(adDataRefreshKey, adDataRefreshFactory)

                val adPlayerConfigFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidAdPlayerConfigRequest::class, null, eg.UseCaseDefinitions.p, singleton, emptyTypes), this)
                if (b()) d(adPlayerConfigFactory)
                adPlayerConfigFactory.a.f = adPlayerConfigFactory.a.f + GetAdPlayerConfigRequest::class
                val adPlayerConfigKey = c9.g_2.B(GetAdPlayerConfigRequest::class, adPlayerConfigFactory.a.c, adPlayerConfigFactory.a.a)
                d.put(adPlayerConfigKey, adPlayerConfigFactory)

                // GetAndroidAdPlayerContext runs only singleFactory and the b() check, so unlike
                // its neighbours it gets no bound type or key in this method.
                val adPlayerContextFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidAdPlayerContext::class, null, eg.UseCaseDefinitions.q, singleton, emptyTypes), this)
                if (b()) d(adPlayerContextFactory)

                val adRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidAdRequest::class, null, eg.UseCaseDefinitions.r, singleton, emptyTypes), this)
                if (b()) d(adRequestFactory)
                adRequestFactory.a.f = adRequestFactory.a.f + GetAdRequest::class
                val adRequestKey = c9.g_2.B(GetAdRequest::class, adRequestFactory.a.c, adRequestFactory.a.a)
                d.put(adRequestKey, adRequestFactory)

                // GetAndroidClientInfo is keyed as GetClientInfo, with a null qualifier.
                val clientInfoFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidClientInfo::class, null, eg.UseCaseDefinitions.s, singleton, emptyTypes), this)
                if (b()) d(clientInfoFactory)
                clientInfoFactory.a.f = clientInfoFactory.a.f + GetClientInfo::class
                val clientInfoKey = c9.g_2.B(GetClientInfo::class, clientInfoFactory.a.c, clientInfoFactory.a.a)
                d.put(clientInfoKey, clientInfoFactory)

                val initCompletedRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidInitializationCompletedRequest::class, null, eg.UseCaseDefinitions.t, singleton, emptyTypes), this)
                if (b()) d(initCompletedRequestFactory)
                initCompletedRequestFactory.a.f = initCompletedRequestFactory.a.f + GetInitializationCompletedRequest::class
                val initCompletedRequestKey = c9.g_2.B(GetInitializationCompletedRequest::class, initCompletedRequestFactory.a.c, initCompletedRequestFactory.a.a)
                d.put(initCompletedRequestKey, initCompletedRequestFactory)

                val initRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidInitializationRequest::class, null, eg.UseCaseDefinitions.u, singleton, emptyTypes), this)
                if (b()) d(initRequestFactory)
                initRequestFactory.a.f = initRequestFactory.a.f + GetInitializationRequest::class
                val initRequestKey = c9.g_2.B(GetInitializationRequest::class, initRequestFactory.a.c, initRequestFactory.a.a)
                d.put(initRequestKey, initRequestFactory)

                // GetAndroidLimitedSessionToken is keyed as GetLimitedSessionToken. The ad
                // viewer's getSessionToken function is a separate ExposedFunction binding.
                val limitedSessionTokenFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidLimitedSessionToken::class, null, eg.UseCaseDefinitions.v, singleton, emptyTypes), this)
                if (b()) d(limitedSessionTokenFactory)
                limitedSessionTokenFactory.a.f = limitedSessionTokenFactory.a.f + GetLimitedSessionToken::class
                val limitedSessionTokenKey = c9.g_2.B(GetLimitedSessionToken::class, limitedSessionTokenFactory.a.c, limitedSessionTokenFactory.a.a)
                d.put(limitedSessionTokenKey, limitedSessionTokenFactory)

                // GetAndroidOpenGLRendererInfo is keyed as GetOpenGLRendererInfo, a different type
                // from the DataMigration that FetchGLInfoDataMigration is keyed as under glinfo.
                val openGLRendererInfoFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidOpenGLRendererInfo::class, null, eg.UseCaseDefinitions.w, singleton, emptyTypes), this)
                if (b()) d(openGLRendererInfoFactory)
                openGLRendererInfoFactory.a.f = openGLRendererInfoFactory.a.f + GetOpenGLRendererInfo::class
                val openGLRendererInfoKey = c9.g_2.B(GetOpenGLRendererInfo::class, openGLRendererInfoFactory.a.c, openGLRendererInfoFactory.a.a)
                d.put(openGLRendererInfoKey, openGLRendererInfoFactory)

                val sharedDataTimestampsFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidSharedDataTimestamps::class, null, eg.UseCaseDefinitions.x, singleton, emptyTypes), this)
                if (b()) d(sharedDataTimestampsFactory)
                sharedDataTimestampsFactory.a.f = sharedDataTimestampsFactory.a.f + GetSharedDataTimestamps::class
                val sharedDataTimestampsKey = c9.g_2.B(GetSharedDataTimestamps::class, sharedDataTimestampsFactory.a.c, sharedDataTimestampsFactory.a.a)
                d.put(sharedDataTimestampsKey, sharedDataTimestampsFactory)

                val requestForPayLoadFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidUniversalRequestForPayLoad::class, null, eg.UseCaseDefinitions.y, singleton, emptyTypes), this)
                if (b()) d(requestForPayLoadFactory)
                requestForPayLoadFactory.a.f = requestForPayLoadFactory.a.f + GetUniversalRequestForPayLoad::class
                val requestForPayLoadKey = c9.g_2.B(GetUniversalRequestForPayLoad::class, requestForPayLoadFactory.a.c, requestForPayLoadFactory.a.a)
                d.put(requestForPayLoadKey, requestForPayLoadFactory)

                // GetAndroidUniversalRequestSharedData is keyed as GetUniversalRequestSharedData.
                // Its body, and every body through GetDiagnosticEventBatchRequest, is a field of
                // definitions.DefinitionFactory.
                val requestSharedDataFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidUniversalRequestSharedData::class, null, definitions.DefinitionFactory.androidUniversalRequestSharedData, singleton, emptyTypes), this)
                if (b()) d(requestSharedDataFactory)
                requestSharedDataFactory.a.f = requestSharedDataFactory.a.f + GetUniversalRequestSharedData::class
                val requestSharedDataKey = c9.g_2.B(GetUniversalRequestSharedData::class, requestSharedDataFactory.a.c, requestSharedDataFactory.a.a)
                d.put(requestSharedDataKey, requestSharedDataFactory)

                // GetCachedAsset takes the shorter shape: no bound type and no key are added here.
                val cachedAssetFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetCachedAsset::class, null, definitions.DefinitionFactory.cachedAsset, singleton, emptyTypes), this)
                if (b()) d(cachedAssetFactory)

                // GetCommonWebViewBridgeUseCase is keyed as GetWebViewBridgeUseCase, dropping
                // Common, and it has a null qualifier.
                val webViewBridgeFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetCommonWebViewBridgeUseCase::class, null, definitions.DefinitionFactory.commonWebViewBridge, singleton, emptyTypes), this)
                if (b()) d(webViewBridgeFactory)
                webViewBridgeFactory.a.f = webViewBridgeFactory.a.f + GetWebViewBridgeUseCase::class
                val webViewBridgeKey = c9.g_2.B(GetWebViewBridgeUseCase::class, webViewBridgeFactory.a.c, webViewBridgeFactory.a.a)
                // The init policy's qualifier exists only once this mapping call has run, so the
                // policy block has to stay after the bridge block.
                val initRequestQualifier = ModuleRegistration.mapWithQualifier(d, webViewBridgeKey, webViewBridgeFactory, "init_req")

                // The init policy is the second GetRequestPolicy binding. It ends with a plain
                // put, since the block after it takes no qualifier from it.
                val initRequestPolicyFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetInitRequestPolicy::class, initRequestQualifier, definitions.DefinitionFactory.initRequestPolicy, singleton, emptyTypes), this)
                if (b()) d(initRequestPolicyFactory)
                initRequestPolicyFactory.a.f = initRequestPolicyFactory.a.f + GetRequestPolicy::class
                val initRequestPolicyKey = c9.g_2.B(GetRequestPolicy::class, initRequestPolicyFactory.a.c, initRequestPolicyFactory.a.a)
                d.put(initRequestPolicyKey, initRequestPolicyFactory)

                // GetLatestWebViewConfiguration takes the shorter shape, with no bound type, key
                // or mapping call here.
                val latestWebViewConfigurationFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetLatestWebViewConfiguration::class, null, definitions.DefinitionFactory.latestWebViewConfiguration, singleton, emptyTypes), this)
                if (b()) d(latestWebViewConfigurationFactory)

                // op_event_req is built directly, because the block above makes no mapping call
                // that could pass a name on.
                val opEventRequestQualifier = StringQualifier("op_event_req")
                val opEventPolicyFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetOperativeEventRequestPolicy::class, opEventRequestQualifier, definitions.DefinitionFactory.operativeEventRequestPolicy, singleton, emptyTypes), this)
                if (b()) d(opEventPolicyFactory)
                opEventPolicyFactory.a.f = opEventPolicyFactory.a.f + GetRequestPolicy::class
                val opEventPolicyKey = c9.g_2.B(GetRequestPolicy::class, opEventPolicyFactory.a.c, opEventPolicyFactory.a.a)
                // other_req comes out of the operative event policy's mapping call, so the other
                // policy has to stay after this block.
                val otherRequestQualifier = ModuleRegistration.mapWithQualifier(d, opEventPolicyKey, opEventPolicyFactory, "other_req")

                // GetOtherRequestPolicy is the fourth and last GetRequestPolicy binding, and it
                // ends its chain with a plain put.
                val otherRequestPolicyFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetOtherRequestPolicy::class, otherRequestQualifier, definitions.DefinitionFactory.otherRequestPolicy, singleton, emptyTypes), this)
                if (b()) d(otherRequestPolicyFactory)
                otherRequestPolicyFactory.a.f = otherRequestPolicyFactory.a.f + GetRequestPolicy::class
                val otherRequestPolicyKey = c9.g_2.B(GetRequestPolicy::class, otherRequestPolicyFactory.a.c, otherRequestPolicyFactory.a.a)
                d.put(otherRequestPolicyKey, otherRequestPolicyFactory)

                // GetPrivacyUpdateRequest is defined under its own class only. The ad viewer's
                // sendPrivacyUpdateRequest function is a separate ExposedFunction binding.
                val privacyUpdateRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetPrivacyUpdateRequest::class, null, definitions.DefinitionFactory.privacyUpdateRequest, singleton, emptyTypes), this)
                if (b()) d(privacyUpdateRequestFactory)

                // Both gateway response handlers here are Android classes keyed by the interface
                // name without Android: HandleGatewayInitializationResponse now and
                // HandleGatewayUniversalResponse next.
                val initResponseFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), HandleAndroidGatewayInitializationResponse::class, null, definitions.DefinitionFactory.androidGatewayInitializationResponse, singleton, emptyTypes), this)
                if (b()) d(initResponseFactory)
                initResponseFactory.a.f = initResponseFactory.a.f + HandleGatewayInitializationResponse::class
                val initResponseKey = c9.g_2.B(HandleGatewayInitializationResponse::class, initResponseFactory.a.c, initResponseFactory.a.a)
                d.put(initResponseKey, initResponseFactory)

                val universalResponseFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), HandleAndroidGatewayUniversalResponse::class, null, definitions.DefinitionFactory.androidGatewayUniversalResponse, singleton, emptyTypes), this)
                if (b()) d(universalResponseFactory)
                universalResponseFactory.a.f = universalResponseFactory.a.f + HandleGatewayUniversalResponse::class
                val universalResponseKey = c9.g_2.B(HandleGatewayUniversalResponse::class, universalResponseFactory.a.c, universalResponseFactory.a.a)
                d.put(universalResponseKey, universalResponseFactory)

                // InitializeAndroidBoldSDK is keyed as InitializeBoldSDK, with a null qualifier.
                val boldSdkFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeAndroidBoldSDK::class, null, definitions.DefinitionFactory.initializeAndroidBoldSdk, singleton, emptyTypes), this)
                if (b()) d(boldSdkFactory)
                boldSdkFactory.a.f = boldSdkFactory.a.f + InitializeBoldSDK::class
                val boldSdkKey = c9.g_2.B(InitializeBoldSDK::class, boldSdkFactory.a.c, boldSdkFactory.a.a)
                d.put(boldSdkKey, boldSdkFactory)

                // LegacyShowUseCase is a singleton defined under its own class, while
                // LegacyLoadUseCase near the end is a Factory definition handed straight to
                // c(...).
                val legacyShowFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), LegacyShowUseCase::class, null, definitions.DefinitionFactory.legacyShowUseCase, singleton, emptyTypes), this)
                if (b()) d(legacyShowFactory)

                val sendPrivacyUpdateFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), SendPrivacyUpdateRequest::class, null, definitions.DefinitionFactory.sendPrivacyUpdateRequest, singleton, emptyTypes), this)
                if (b()) d(sendPrivacyUpdateFactory)

                // TriggerAndroidInitializationCompletedRequest is keyed as
                // TriggerInitializationCompletedRequest. TriggerInitializeListener, next, is
                // defined under its own class only.
                val triggerInitCompletedFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), TriggerAndroidInitializationCompletedRequest::class, null, definitions.DefinitionFactory.triggerAndroidInitializationCompletedRequest, singleton, emptyTypes), this)
                if (b()) d(triggerInitCompletedFactory)
                triggerInitCompletedFactory.a.f = triggerInitCompletedFactory.a.f + TriggerInitializationCompletedRequest::class
                val triggerInitCompletedKey = c9.g_2.B(TriggerInitializationCompletedRequest::class, triggerInitCompletedFactory.a.c, triggerInitCompletedFactory.a.a)
                d.put(triggerInitCompletedKey, triggerInitCompletedFactory)

                // TriggerInitializeListener, DiagnosticEventObserver and EventObservers all take
                // the shorter shape, with no bound type or key added here.
                val triggerInitializeListenerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), TriggerInitializeListener::class, null, definitions.DefinitionFactory.triggerInitializeListener, singleton, emptyTypes), this)
                if (b()) d(triggerInitializeListenerFactory)

                val diagnosticEventObserverFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DiagnosticEventObserver::class, null, definitions.DefinitionFactory.diagnosticEventObserver, singleton, emptyTypes), this)
                if (b()) d(diagnosticEventObserverFactory)

                val eventObserversFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), EventObservers::class, null, definitions.DefinitionFactory.eventObservers, singleton, emptyTypes), this)
                if (b()) d(eventObserversFactory)

                // GetAndroidTransactionData is keyed as GetTransactionData, and
                // GetCommonTransactionRequest after it is keyed as GetTransactionRequest.
                val transactionDataFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAndroidTransactionData::class, null, definitions.DefinitionFactory.androidTransactionData, singleton, emptyTypes), this)
                if (b()) d(transactionDataFactory)
                transactionDataFactory.a.f = transactionDataFactory.a.f + GetTransactionData::class
                val transactionDataKey = c9.g_2.B(GetTransactionData::class, transactionDataFactory.a.c, transactionDataFactory.a.a)
                d.put(transactionDataKey, transactionDataFactory)

                val transactionRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetCommonTransactionRequest::class, null, definitions.DefinitionFactory.commonTransactionRequest, singleton, emptyTypes), this)
                if (b()) d(transactionRequestFactory)
                transactionRequestFactory.a.f = transactionRequestFactory.a.f + GetTransactionRequest::class
                val transactionRequestKey = c9.g_2.B(GetTransactionRequest::class, transactionRequestFactory.a.c, transactionRequestFactory.a.a)
                d.put(transactionRequestKey, transactionRequestFactory)

                // GetDiagnosticEventBatchRequest and the single-event GetDiagnosticEventRequest
                // after it are two separate classes, both defined under their own names only.
                val diagnosticBatchRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetDiagnosticEventBatchRequest::class, null, definitions.DefinitionFactory.diagnosticEventBatchRequest, singleton, emptyTypes), this)
                if (b()) d(diagnosticBatchRequestFactory)

                // From here to InitializeStateLoadWeb the bodies are SingletonDefinition fields,
                // each used once. InitializeStateReset instead uses initializeStateReset as
                // written.
                val diagnosticEventRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetDiagnosticEventRequest::class, null, SingletonDefinition.diagnosticEventRequestFactory, singleton, emptyTypes), this)
                if (b()) d(diagnosticEventRequestFactory)

                val operativeEventApiFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetOperativeEventApi::class, null, SingletonDefinition.operativeEventApiFactory, singleton, emptyTypes), this)
                if (b()) d(operativeEventApiFactory)

                val operativeEventRequestFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetOperativeEventRequest::class, null, SingletonDefinition.operativeEventRequestFactory, singleton, emptyTypes), this)
                if (b()) d(operativeEventRequestFactory)

                // HandleGatewayAndroidEventResponse is keyed as HandleGatewayEventResponse, with a
                // null qualifier.
                val eventResponseFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), HandleGatewayAndroidEventResponse::class, null, SingletonDefinition.handleGatewayAndroidEventResponseFactory, singleton, emptyTypes), this)
                if (b()) d(eventResponseFactory)
                eventResponseFactory.a.f = eventResponseFactory.a.f + HandleGatewayEventResponse::class
                val eventResponseKey = c9.g_2.B(HandleGatewayEventResponse::class, eventResponseFactory.a.c, eventResponseFactory.a.a)
                d.put(eventResponseKey, eventResponseFactory)

                // OperativeEventObserver, TransactionEventObserver and UniversalRequestEventSender
                // take the shorter shape and are defined under their own classes only.
                val operativeEventObserverFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), OperativeEventObserver::class, null, SingletonDefinition.operativeEventObserverFactory, singleton, emptyTypes), this)
                if (b()) d(operativeEventObserverFactory)

                val transactionEventObserverFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), TransactionEventObserver::class, null, SingletonDefinition.transactionEventObserverFactory, singleton, emptyTypes), this)
                if (b()) d(transactionEventObserverFactory)

                val eventSenderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), UniversalRequestEventSender::class, null, SingletonDefinition.universalRequestEventSenderFactory, singleton, emptyTypes), this)
                if (b()) d(eventSenderFactory)

                // AndroidOmFinishSession is keyed as OmFinishSession, and
                // AndroidOmImpressionOccurred, next, as OmImpressionOccurred, each without the
                // Android prefix.
                val omFinishSessionFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidOmFinishSession::class, null, SingletonDefinition.androidOmFinishSessionFactory, singleton, emptyTypes), this)
                if (b()) d(omFinishSessionFactory)
                omFinishSessionFactory.a.f = omFinishSessionFactory.a.f + OmFinishSession::class
                val omFinishSessionKey = c9.g_2.B(OmFinishSession::class, omFinishSessionFactory.a.c, omFinishSessionFactory.a.a)
                d.put(omFinishSessionKey, omFinishSessionFactory)

                val omImpressionFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidOmImpressionOccurred::class, null, SingletonDefinition.androidOmImpressionOccurredFactory, singleton, emptyTypes), this)
                if (b()) d(omImpressionFactory)
                omImpressionFactory.a.f = omImpressionFactory.a.f + OmImpressionOccurred::class
                val omImpressionKey = c9.g_2.B(OmImpressionOccurred::class, omImpressionFactory.a.c, omImpressionFactory.a.a)
                d.put(omImpressionKey, omImpressionFactory)

                // AndroidOmStartSession is keyed as AndroidOmInteraction, so that type, rather
                // than the class's own name, is what its key carries.
                val omStartSessionFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), AndroidOmStartSession::class, null, SingletonDefinition.androidOmStartSessionFactory, singleton, emptyTypes), this)
                if (b()) d(omStartSessionFactory)
                omStartSessionFactory.a.f = omStartSessionFactory.a.f + AndroidOmInteraction::class
                val omStartSessionKey = c9.g_2.B(AndroidOmInteraction::class, omStartSessionFactory.a.c, omStartSessionFactory.a.a)
                d.put(omStartSessionKey, omStartSessionFactory)

                // CommonGetOmData is keyed as GetOmData and CommonIsOMActivated as IsOMActivated,
                // both unqualified.
                val omDataFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGetOmData::class, null, SingletonDefinition.commonGetOmDataFactory, singleton, emptyTypes), this)
                if (b()) d(omDataFactory)
                omDataFactory.a.f = omDataFactory.a.f + GetOmData::class
                val omDataKey = c9.g_2.B(GetOmData::class, omDataFactory.a.c, omDataFactory.a.a)
                d.put(omDataKey, omDataFactory)

                val omActivatedFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonIsOMActivated::class, null, SingletonDefinition.commonIsOmActivatedFactory, singleton, emptyTypes), this)
                if (b()) d(omActivatedFactory)
                omActivatedFactory.a.f = omActivatedFactory.a.f + IsOMActivated::class
                val omActivatedKey = c9.g_2.B(IsOMActivated::class, omActivatedFactory.a.c, omActivatedFactory.a.a)
                d.put(omActivatedKey, omActivatedFactory)

                // InitializeOMAndroidSDK is keyed as InitializeOMSDK with a null qualifier. Its
                // mapping call only carries dev_consent_privacy_rules on to the next block.
                val initializeOmSdkFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeOMAndroidSDK::class, null, SingletonDefinition.initializeOmAndroidSdkFactory, singleton, emptyTypes), this)
                if (b()) d(initializeOmSdkFactory)
                initializeOmSdkFactory.a.f = initializeOmSdkFactory.a.f + InitializeOMSDK::class
                val initializeOmSdkKey = c9.g_2.B(InitializeOMSDK::class, initializeOmSdkFactory.a.c, initializeOmSdkFactory.a.a)
                val devConsentRulesQualifier = ModuleRegistration.mapWithQualifier(d, initializeOmSdkKey, initializeOmSdkFactory, "dev_consent_privacy_rules")

                // Both flattener rule sets are keyed as FlattenerRulesUseCase:
                // dev_consent_privacy_rules here and legacy_privacy_rules next, which this block's
                // own mapping call passes on.
                val devConsentRulesFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DeveloperConsentFlattenerRulesUseCase::class, devConsentRulesQualifier, SingletonDefinition.developerConsentFlattenerRulesFactory, singleton, emptyTypes), this)
                if (b()) d(devConsentRulesFactory)
                devConsentRulesFactory.a.f = devConsentRulesFactory.a.f + FlattenerRulesUseCase::class
                val devConsentRulesKey = c9.g_2.B(FlattenerRulesUseCase::class, devConsentRulesFactory.a.c, devConsentRulesFactory.a.a)
                val legacyRulesQualifier = ModuleRegistration.mapWithQualifier(d, devConsentRulesKey, devConsentRulesFactory, "legacy_privacy_rules")

                // The legacy rules' qualifier exists only after the developer consent block's
                // mapping call has run, so this block has to stay after it. It ends the pair with
                // a plain put.
                val legacyRulesFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), LegacyUserConsentFlattenerRulesUseCase::class, legacyRulesQualifier, SingletonDefinition.legacyUserConsentFlattenerRulesFactory, singleton, emptyTypes), this)
                if (b()) d(legacyRulesFactory)
                legacyRulesFactory.a.f = legacyRulesFactory.a.f + FlattenerRulesUseCase::class
                val legacyRulesKey = c9.g_2.B(FlattenerRulesUseCase::class, legacyRulesFactory.a.c, legacyRulesFactory.a.a)
                d.put(legacyRulesKey, legacyRulesFactory)

                // BackgroundWorker, and DiagnosticEventRequestWorkModifier after it, take the
                // shorter shape, with no bound type or key added here.
                val backgroundWorkerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), BackgroundWorker::class, null, SingletonDefinition.backgroundWorkerFactory, singleton, emptyTypes), this)
                if (b()) d(backgroundWorkerFactory)

                val workModifierFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), DiagnosticEventRequestWorkModifier::class, null, SingletonDefinition.diagnosticEventRequestWorkModifierFactory, singleton, emptyTypes), this)
                if (b()) d(workModifierFactory)

                val gatewayClientFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), CommonGatewayClient::class, null, SingletonDefinition.commonGatewayClientFactory, singleton, emptyTypes), this)
                if (b()) d(gatewayClientFactory)
                gatewayClientFactory.a.f = gatewayClientFactory.a.f + GatewayClient::class
                val gatewayClientKey = c9.g_2.B(GatewayClient::class, gatewayClientFactory.a.c, gatewayClientFactory.a.a)
                // "sdk" is passed with the gateway client mapping but lands on SDKErrorHandler,
                // which is keyed as CoroutineExceptionHandler. GatewayClient itself is keyed without a qualifier.
                val sdkQualifier = ModuleRegistration.mapWithQualifier(d, gatewayClientKey, gatewayClientFactory, "sdk")

                // SDKErrorHandler is keyed as CoroutineExceptionHandler with the "sdk" qualifier. An CoroutineExceptionHandler lookup
                // without that qualifier does not match this key.
                val sdkErrorHandlerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), SDKErrorHandler::class, sdkQualifier, SingletonDefinition.sdkErrorHandlerFactory, singleton, emptyTypes), this)
                if (b()) d(sdkErrorHandlerFactory)
                sdkErrorHandlerFactory.a.f = sdkErrorHandlerFactory.a.f + CoroutineExceptionHandler::class
                val sdkErrorHandlerKey = c9.g_2.B(CoroutineExceptionHandler::class, sdkErrorHandlerFactory.a.c, sdkErrorHandlerFactory.a.a)
                d.put(sdkErrorHandlerKey, sdkErrorHandlerFactory)

                // InMemoryTokenStorage is put under two keys, TokenStorage and IServiceComponent,
                // both holding this one factory, so the two keys share one singleton definition.
                val tokenStorageFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InMemoryTokenStorage::class, null, SingletonDefinition.inMemoryTokenStorageFactory, singleton, emptyTypes), this)
                if (b()) d(tokenStorageFactory)
                val tokenStorageTypes = arrayOf(TokenStorage::class, IServiceComponent::class)
                tokenStorageFactory.a.f = tokenStorageFactory.a.f + tokenStorageTypes
                // The loop builds and puts the TokenStorage key first and the IServiceComponent
                // key second, following the array.
                for (type in tokenStorageTypes) {
                    val tokenStorageKey = c9.g_2.B(type, tokenStorageFactory.a.c, tokenStorageFactory.a.a)
                    d.put(tokenStorageKey, tokenStorageFactory)
                }

                // VolumeChangeContentObserver is keyed as VolumeChange, not under its own class.
                val volumeChangeFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), VolumeChangeContentObserver::class, null, SingletonDefinition.volumeChangeContentObserverFactory, singleton, emptyTypes), this)
                if (b()) d(volumeChangeFactory)
                volumeChangeFactory.a.f = volumeChangeFactory.a.f + VolumeChange::class
                val volumeChangeKey = c9.g_2.B(VolumeChange::class, volumeChangeFactory.a.c, volumeChangeFactory.a.a)
                d.put(volumeChangeKey, volumeChangeFactory)

                // Ten definitions from here to InitializeStateNetworkError pass MetricTask to
                // c9.g_2.B: ConfigFileFromLocalStorage, InitializeSDK, seven InitializeState
                // singletons and the network-error Factory definition. Each has a null qualifier
                // and the same rootScopeQualifier() call. Their BeanDefinitions differ only in
                // defined class, body and, for the last one, kind.
                val configFileTaskFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ConfigFileFromLocalStorage::class, null, SingletonDefinition.configFileFromLocalStorageFactory, singleton, emptyTypes), this)
                if (b()) d(configFileTaskFactory)
                configFileTaskFactory.a.f = configFileTaskFactory.a.f + MetricTask::class
                val configFileTaskKey = c9.g_2.B(MetricTask::class, configFileTaskFactory.a.c, configFileTaskFactory.a.a)
                d.put(configFileTaskKey, configFileTaskFactory)

                // InitializeSDK is keyed as MetricTask with a null qualifier, like
                // ConfigFileFromLocalStorage before it.
                val initializeSdkTaskFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeSDK::class, null, SingletonDefinition.initializeSdkFactory, singleton, emptyTypes), this)
                if (b()) d(initializeSdkTaskFactory)
                initializeSdkTaskFactory.a.f = initializeSdkTaskFactory.a.f + MetricTask::class
                val initializeSdkTaskKey = c9.g_2.B(MetricTask::class, initializeSdkTaskFactory.a.c, initializeSdkTaskFactory.a.a)
                d.put(initializeSdkTaskKey, initializeSdkTaskFactory)

                val stateCompleteFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateComplete::class, null, SingletonDefinition.initializeStateCompleteFactory, singleton, emptyTypes), this)
                if (b()) d(stateCompleteFactory)
                stateCompleteFactory.a.f = stateCompleteFactory.a.f + MetricTask::class
                val stateCompleteKey = c9.g_2.B(MetricTask::class, stateCompleteFactory.a.c, stateCompleteFactory.a.a)
                d.put(stateCompleteKey, stateCompleteFactory)

                val stateConfigFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateConfig::class, null, SingletonDefinition.initializeStateConfigFactory, singleton, emptyTypes), this)
                if (b()) d(stateConfigFactory)
                stateConfigFactory.a.f = stateConfigFactory.a.f + MetricTask::class
                val stateConfigKey = c9.g_2.B(MetricTask::class, stateConfigFactory.a.c, stateConfigFactory.a.a)
                d.put(stateConfigKey, stateConfigFactory)

                // InitializeStateConfigWithLoader is the one initialization state keyed as
                // BaseTask instead of MetricTask.
                val stateConfigWithLoaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateConfigWithLoader::class, null, SingletonDefinition.initializeStateConfigWithLoaderFactory, singleton, emptyTypes), this)
                if (b()) d(stateConfigWithLoaderFactory)
                stateConfigWithLoaderFactory.a.f = stateConfigWithLoaderFactory.a.f + BaseTask::class
                val stateConfigWithLoaderKey = c9.g_2.B(BaseTask::class, stateConfigWithLoaderFactory.a.c, stateConfigWithLoaderFactory.a.a)
                d.put(stateConfigWithLoaderKey, stateConfigWithLoaderFactory)

                val stateCreateFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateCreate::class, null, SingletonDefinition.initializeStateCreateFactory, singleton, emptyTypes), this)
                if (b()) d(stateCreateFactory)
                stateCreateFactory.a.f = stateCreateFactory.a.f + MetricTask::class
                val stateCreateKey = c9.g_2.B(MetricTask::class, stateCreateFactory.a.c, stateCreateFactory.a.a)
                d.put(stateCreateKey, stateCreateFactory)

                val stateErrorFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateError::class, null, SingletonDefinition.initializeStateErrorFactory, singleton, emptyTypes), this)
                if (b()) d(stateErrorFactory)
                stateErrorFactory.a.f = stateErrorFactory.a.f + MetricTask::class
                val stateErrorKey = c9.g_2.B(MetricTask::class, stateErrorFactory.a.c, stateErrorFactory.a.a)
                d.put(stateErrorKey, stateErrorFactory)

                val stateLoadCacheFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateLoadCache::class, null, SingletonDefinition.initializeStateLoadCacheFactory, singleton, emptyTypes), this)
                if (b()) d(stateLoadCacheFactory)
                stateLoadCacheFactory.a.f = stateLoadCacheFactory.a.f + MetricTask::class
                val stateLoadCacheKey = c9.g_2.B(MetricTask::class, stateLoadCacheFactory.a.c, stateLoadCacheFactory.a.a)
                d.put(stateLoadCacheKey, stateLoadCacheFactory)

                val stateLoadWebFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateLoadWeb::class, null, SingletonDefinition.initializeStateLoadWebFactory, singleton, emptyTypes), this)
                if (b()) d(stateLoadWebFactory)
                stateLoadWebFactory.a.f = stateLoadWebFactory.a.f + MetricTask::class
                val stateLoadWebKey = c9.g_2.B(MetricTask::class, stateLoadWebFactory.a.c, stateLoadWebFactory.a.a)
                d.put(stateLoadWebKey, stateLoadWebFactory)

                // InitializeStateReset is the last MetricTask singleton. Its body is
                // initializeStateReset, used as written rather than through SingletonDefinition.
                val stateResetFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), InitializeStateReset::class, null, initializeStateReset, singleton, emptyTypes), this)
                if (b()) d(stateResetFactory)
                stateResetFactory.a.f = stateResetFactory.a.f + MetricTask::class
                val stateResetKey = c9.g_2.B(MetricTask::class, stateResetFactory.a.c, stateResetFactory.a.a)
                d.put(stateResetKey, stateResetFactory)

                // StoreMonitor, and StoreWebViewEventSender after it, take the shorter shape and
                // are defined under their own classes only.
                val storeMonitorFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), StoreMonitor::class, null, storeMonitor, singleton, emptyTypes), this)
                if (b()) d(storeMonitorFactory)

                val storeEventSenderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), StoreWebViewEventSender::class, null, storeWebViewEventSender, singleton, emptyTypes), this)
                if (b()) d(storeEventSenderFactory)

                // GatewayStoreExceptionHandler is the only store class here given another bound
                // type: StoreExceptionHandler.
                val storeExceptionHandlerFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GatewayStoreExceptionHandler::class, null, gatewayStoreExceptionHandler, singleton, emptyTypes), this)
                if (b()) d(storeExceptionHandlerFactory)
                storeExceptionHandlerFactory.a.f = storeExceptionHandlerFactory.a.f + StoreExceptionHandler::class
                val storeExceptionHandlerKey = c9.g_2.B(StoreExceptionHandler::class, storeExceptionHandlerFactory.a.c, storeExceptionHandlerFactory.a.a)
                d.put(storeExceptionHandlerKey, storeExceptionHandlerFactory)

                val storeListenerFactoryFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), StoreEventListenerFactory::class, null, storeEventListenerFactory, singleton, emptyTypes), this)
                if (b()) d(storeListenerFactoryFactory)

                // ConfigurationReader, like StoreEventListenerFactory before it, is defined under
                // its own class with no bound type or key added here. It is the last singleton
                // before the Factory group.
                val configurationReaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), ConfigurationReader::class, null, configurationReader, singleton, emptyTypes), this)
                if (b()) d(configurationReaderFactory)

                // AdPlayerScope uses the Factory kind and is keyed under both KoinScopeComponent and CoroutineScope with
                // a null qualifier. Its CoroutineScope key differs from the five qualified CoroutineScope scopes near
                // the top only by that missing qualifier.
                val adPlayerScopeFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), AdPlayerScope::class, null, adPlayerScope, factoryKind, emptyTypes))
                c(adPlayerScopeFactory)
                // KoinScopeComponent is first in the array, so its key is put before the
                // CoroutineScope key. Both keys hold the same Factory definition, so each request
                // creates a new AdPlayerScope.
                val adPlayerScopeTypes = arrayOf(KoinScopeComponent::class, CoroutineScope::class)
                adPlayerScopeFactory.a.f = adPlayerScopeFactory.a.f + adPlayerScopeTypes
                for (type in adPlayerScopeTypes) {
                    val adPlayerScopeKey = c9.g_2.B(type, adPlayerScopeFactory.a.c, adPlayerScopeFactory.a.a)
                    d.put(adPlayerScopeKey, adPlayerScopeFactory)
                }

                // AndroidWebViewClient is a Factory definition keyed as WebViewClientCompat, so
                // each request gets a new client rather than a shared one.
                val webViewClientFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), AndroidWebViewClient::class, null, androidWebViewClient, factoryKind, emptyTypes))
                c(webViewClientFactory)
                webViewClientFactory.a.f = webViewClientFactory.a.f + WebViewClientCompat::class
                val webViewClientKey = c9.g_2.B(WebViewClientCompat::class, webViewClientFactory.a.c, webViewClientFactory.a.a)
                d.put(webViewClientKey, webViewClientFactory)

                // AndroidGetWebViewContainerUseCase is a Factory definition keyed as
                // GetWebViewContainerUseCase, so it too is built anew for each request.
                val webViewContainerFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), AndroidGetWebViewContainerUseCase::class, null, androidGetWebViewContainerUseCase, factoryKind, emptyTypes))
                c(webViewContainerFactory)
                webViewContainerFactory.a.f = webViewContainerFactory.a.f + GetWebViewContainerUseCase::class
                val webViewContainerKey = c9.g_2.B(GetWebViewContainerUseCase::class, webViewContainerFactory.a.c, webViewContainerFactory.a.a)
                d.put(webViewContainerKey, webViewContainerFactory)

                // AndroidLoad is a Factory definition keyed as Load, so each request builds a new
                // AndroidLoad, whereas AndroidShow earlier is a singleton.
                val loadFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), AndroidLoad::class, null, androidLoad, factoryKind, emptyTypes))
                c(loadFactory)
                loadFactory.a.f = loadFactory.a.f + Load::class
                val loadKey = c9.g_2.B(Load::class, loadFactory.a.c, loadFactory.a.a)
                d.put(loadKey, loadFactory)

                // CommonAwaitInitialization is a Factory definition keyed as AwaitInitialization.
                val awaitInitializationFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CommonAwaitInitialization::class, null, commonAwaitInitialization, factoryKind, emptyTypes))
                c(awaitInitializationFactory)
                awaitInitializationFactory.a.f = awaitInitializationFactory.a.f + AwaitInitialization::class
                val awaitInitializationKey = c9.g_2.B(AwaitInitialization::class, awaitInitializationFactory.a.c, awaitInitializationFactory.a.a)
                d.put(awaitInitializationKey, awaitInitializationFactory)

                // CommonInitAwaitingGetHeaderBiddingToken is keyed as GetAsyncHeaderBiddingToken,
                // a name that does not follow the prefix-dropping pattern of the Common singletons
                // above.
                val asyncHeaderBiddingTokenFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), CommonInitAwaitingGetHeaderBiddingToken::class, null, commonInitAwaitingGetHeaderBiddingToken, factoryKind, emptyTypes))
                c(asyncHeaderBiddingTokenFactory)
                asyncHeaderBiddingTokenFactory.a.f = asyncHeaderBiddingTokenFactory.a.f + GetAsyncHeaderBiddingToken::class
                val asyncHeaderBiddingTokenKey = c9.g_2.B(GetAsyncHeaderBiddingToken::class, asyncHeaderBiddingTokenFactory.a.c, asyncHeaderBiddingTokenFactory.a.a)
                d.put(asyncHeaderBiddingTokenKey, asyncHeaderBiddingTokenFactory)

                // HandleGatewayAndroidAdResponse is a Factory definition keyed as
                // HandleGatewayAdResponse, while the event, initialization and universal response
                // handlers above are singletons.
                val adResponseFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), HandleGatewayAndroidAdResponse::class, null, handleGatewayAndroidAdResponse, factoryKind, emptyTypes))
                c(adResponseFactory)
                adResponseFactory.a.f = adResponseFactory.a.f + HandleGatewayAdResponse::class
                val adResponseKey = c9.g_2.B(HandleGatewayAdResponse::class, adResponseFactory.a.c, adResponseFactory.a.a)
                d.put(adResponseKey, adResponseFactory)

                // HandleInvocationsFromAdViewer is passed straight to c(…), with nothing appended
                // to a.f and no key stored. Its class is also what TypeQualifier turns into the scope
                // qualifier for the exposed functions below.
                c(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), HandleInvocationsFromAdViewer::class, null, handleInvocationsFromAdViewer, factoryKind, emptyTypes)))

                // LegacyLoadUseCase is likewise handed straight to c(...): a Factory definition
                // with no bound type appended and no key put.
                c(FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), LegacyLoadUseCase::class, null, legacyLoadUseCase, factoryKind, emptyTypes)))

                // InitializeStateNetworkError is the only initialization state built as a Factory
                // definition; all the others are singletons.
                val networkErrorFactory: InstanceFactory<*> = FactoryInstanceFactory(BeanDefinition(rootScopeQualifier(), InitializeStateNetworkError::class, null, initializeStateNetworkError, factoryKind, emptyTypes))
                c(networkErrorFactory)
                // MetricTask is first in the array, so its key is built and put before the
                // IConnectivityListener key, both holding this one factory.
                val networkErrorTypes = arrayOf(MetricTask::class, IConnectivityListener::class)
                networkErrorFactory.a.f = networkErrorFactory.a.f + networkErrorTypes
                for (type in networkErrorTypes) {
                    val networkErrorKey = c9.g_2.B(type, networkErrorFactory.a.c, networkErrorFactory.a.a)
                    d.put(networkErrorKey, networkErrorFactory)
                }

                // GetAdAssetLoader is a singleton keyed under its own class, the same class that
                // is appended to a.f.
                val adAssetLoaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetAdAssetLoader::class, null, getAdCacheAssetLoader, singleton, emptyTypes), this)
                if (b()) d(adAssetLoaderFactory)
                adAssetLoaderFactory.a.f = adAssetLoaderFactory.a.f + GetAdAssetLoader::class
                val adAssetLoaderKey = c9.g_2.B(GetAdAssetLoader::class, adAssetLoaderFactory.a.c, adAssetLoaderFactory.a.a)
                d.put(adAssetLoaderKey, adAssetLoaderFactory)

                // GetWebViewCacheAssetLoader is also keyed under its own class. It is the last
                // top-level definition before the ad viewer scope.
                val cacheAssetLoaderFactory = ModuleRegistration.singleFactory(BeanDefinition(rootScopeQualifier(), GetWebViewCacheAssetLoader::class, null, getWebViewCacheAssetLoader, singleton, emptyTypes), this)
                if (b()) d(cacheAssetLoaderFactory)
                cacheAssetLoaderFactory.a.f = cacheAssetLoaderFactory.a.f + GetWebViewCacheAssetLoader::class
                val cacheAssetLoaderKey = c9.g_2.B(GetWebViewCacheAssetLoader::class, cacheAssetLoaderFactory.a.c, cacheAssetLoaderFactory.a.a)
                d.put(cacheAssetLoaderKey, cacheAssetLoaderFactory)

                // Functions exposed to the ad viewer, scoped to HandleInvocationsFromAdViewer.
                val adViewerScopeQualifier = TypeQualifier(HandleInvocationsFromAdViewer::class)
                // adViewerScope wraps the type qualifier built from HandleInvocationsFromAdViewer
                // together with this module declaration. Every definition inside it passes
                // adViewerScope.scopeQualifier as the first argument to BeanDefinition, where top-level definitions
                // pass rootScopeQualifier(), and every one uses the Scoped kind.
                val adViewerScope = ScopeDSL(adViewerScopeQualifier, this)

                // Only this first function name is built directly with StringQualifier. Every later name
                // comes out of the mapScopedWithQualifier call of the function before it. All
                // thirty-four functions in this scope bind ExposedFunction, so the full name
                // string is the only thing that tells their keys apart. Two functions given the
                // same string would build identical keys.
                val adContextQualifier = StringQualifier("com.unity3d.services.ads.api.AdViewer.getAdContext")
                // Each exposed function is a ScopedInstanceFactory with the Scoped kind, so in
                // Koin one instance exists per scope instance rather than one for the whole
                // container.
                val adContextFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, adContextQualifier, getAdContext, scopedKind, emptyTypes))
                // scopedModule receives the scope, the factory and the fixed string module. The
                // value it returns supplies the d used by this function's mapping call, not the
                // top-level d used earlier in this method.
                val adContextModule = ModuleRegistration.scopedModule(adViewerScope, adContextFactory, "module")
                adContextFactory.a.f = adContextFactory.a.f + ExposedFunction::class
                // As in every block of this scope, the key is built from ExposedFunction, the type
                // appended just above.
                val adContextKey = c9.g_2.B(ExposedFunction::class, adContextFactory.a.c, adContextFactory.a.a)
                // getConnectionType reaches its function through this call. The same one-block
                // shift then carries every later name in the scope, ending at omidGetData.
                val connectionTypeQualifier = ModuleRegistration.mapScopedWithQualifier(adContextModule.d, adContextKey, adContextFactory, "com.unity3d.services.core.api.DeviceInfo.getConnectionType")

                // Bodies in this scope come from unqualified getAdContext, then DefinitionFactory
                // fields from getConnectionType through Storage.write. Unqualified names cover
                // Storage.read through getPrivacyAllowedPii, and DefinitionFactory fields cover
                // setPrivacyAllowedPii to the end.
                val connectionTypeFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, connectionTypeQualifier, DefinitionFactory.getConnectionTypeFn, scopedKind, emptyTypes))
                val connectionTypeModule = ModuleRegistration.scopedModule(adViewerScope, connectionTypeFactory, "module")
                connectionTypeFactory.a.f = connectionTypeFactory.a.f + ExposedFunction::class
                val connectionTypeKey = c9.g_2.B(ExposedFunction::class, connectionTypeFactory.a.c, connectionTypeFactory.a.a)
                val deviceVolumeQualifier = ModuleRegistration.mapScopedWithQualifier(connectionTypeModule.d, connectionTypeKey, connectionTypeFactory, "com.unity3d.services.core.api.DeviceInfo.getDeviceVolume")

                val deviceVolumeFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, deviceVolumeQualifier, DefinitionFactory.getDeviceVolumeFn, scopedKind, emptyTypes))
                val deviceVolumeModule = ModuleRegistration.scopedModule(adViewerScope, deviceVolumeFactory, "module")
                deviceVolumeFactory.a.f = deviceVolumeFactory.a.f + ExposedFunction::class
                val deviceVolumeKey = c9.g_2.B(ExposedFunction::class, deviceVolumeFactory.a.c, deviceVolumeFactory.a.a)
                val deviceMaxVolumeQualifier = ModuleRegistration.mapScopedWithQualifier(deviceVolumeModule.d, deviceVolumeKey, deviceVolumeFactory, "com.unity3d.services.core.api.DeviceInfo.getDeviceMaxVolume")

                val deviceMaxVolumeFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, deviceMaxVolumeQualifier, DefinitionFactory.getDeviceMaxVolumeFn, scopedKind, emptyTypes))
                val deviceMaxVolumeModule = ModuleRegistration.scopedModule(adViewerScope, deviceMaxVolumeFactory, "module")
                deviceMaxVolumeFactory.a.f = deviceMaxVolumeFactory.a.f + ExposedFunction::class
                val deviceMaxVolumeKey = c9.g_2.B(ExposedFunction::class, deviceMaxVolumeFactory.a.c, deviceMaxVolumeFactory.a.a)
                val screenHeightQualifier = ModuleRegistration.mapScopedWithQualifier(deviceMaxVolumeModule.d, deviceMaxVolumeKey, deviceMaxVolumeFactory, "com.unity3d.services.core.api.DeviceInfo.getScreenHeight")

                val screenHeightFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, screenHeightQualifier, DefinitionFactory.getScreenHeightFn, scopedKind, emptyTypes))
                val screenHeightModule = ModuleRegistration.scopedModule(adViewerScope, screenHeightFactory, "module")
                screenHeightFactory.a.f = screenHeightFactory.a.f + ExposedFunction::class
                val screenHeightKey = c9.g_2.B(ExposedFunction::class, screenHeightFactory.a.c, screenHeightFactory.a.a)
                val screenWidthQualifier = ModuleRegistration.mapScopedWithQualifier(screenHeightModule.d, screenHeightKey, screenHeightFactory, "com.unity3d.services.core.api.DeviceInfo.getScreenWidth")

                val screenWidthFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, screenWidthQualifier, DefinitionFactory.getScreenWidthFn, scopedKind, emptyTypes))
                val screenWidthModule = ModuleRegistration.scopedModule(adViewerScope, screenWidthFactory, "module")
                screenWidthFactory.a.f = screenWidthFactory.a.f + ExposedFunction::class
                val screenWidthKey = c9.g_2.B(ExposedFunction::class, screenWidthFactory.a.c, screenWidthFactory.a.a)
                // openUrl follows the DeviceInfo group. It is the first AdViewer name since
                // getAdContext, which opened the scope.
                val openUrlQualifier = ModuleRegistration.mapScopedWithQualifier(screenWidthModule.d, screenWidthKey, screenWidthFactory, "com.unity3d.services.ads.api.AdViewer.openUrl")

                val openUrlFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, openUrlQualifier, DefinitionFactory.openUrlFn, scopedKind, emptyTypes))
                val openUrlModule = ModuleRegistration.scopedModule(adViewerScope, openUrlFactory, "module")
                openUrlFactory.a.f = openUrlFactory.a.f + ExposedFunction::class
                val openUrlKey = c9.g_2.B(ExposedFunction::class, openUrlFactory.a.c, openUrlFactory.a.a)
                // sendOperativeEvent's qualifier comes from openUrl's mapping call, and the
                // Storage group begins right after it.
                val sendOperativeEventQualifier = ModuleRegistration.mapScopedWithQualifier(openUrlModule.d, openUrlKey, openUrlFactory, "com.unity3d.services.ads.api.AdViewer.sendOperativeEvent")

                val sendOperativeEventFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, sendOperativeEventQualifier, DefinitionFactory.sendOperativeEventFn, scopedKind, emptyTypes))
                val sendOperativeEventModule = ModuleRegistration.scopedModule(adViewerScope, sendOperativeEventFactory, "module")
                sendOperativeEventFactory.a.f = sendOperativeEventFactory.a.f + ExposedFunction::class
                val sendOperativeEventKey = c9.g_2.B(ExposedFunction::class, sendOperativeEventFactory.a.c, sendOperativeEventFactory.a.a)
                // The Storage group runs write, read, delete, clear, getKeys, get and set, each
                // named by the block before it. All seven share the Storage prefix, so only the
                // final word keeps their names apart.
                val storageWriteQualifier = ModuleRegistration.mapScopedWithQualifier(sendOperativeEventModule.d, sendOperativeEventKey, sendOperativeEventFactory, "com.unity3d.services.core.api.Storage.write")

                val storageWriteFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageWriteQualifier, DefinitionFactory.writeStorageFn, scopedKind, emptyTypes))
                val storageWriteModule = ModuleRegistration.scopedModule(adViewerScope, storageWriteFactory, "module")
                storageWriteFactory.a.f = storageWriteFactory.a.f + ExposedFunction::class
                val storageWriteKey = c9.g_2.B(ExposedFunction::class, storageWriteFactory.a.c, storageWriteFactory.a.a)
                // Storage.read is named here by Storage.write's mapping call, and its body is the
                // unqualified readStorage.
                val storageReadQualifier = ModuleRegistration.mapScopedWithQualifier(storageWriteModule.d, storageWriteKey, storageWriteFactory, "com.unity3d.services.core.api.Storage.read")

                // Storage.read takes its body from ServiceDefinition.kt while the Storage functions on either
                // side take theirs from DefinitionFactory or other ServiceDefinition.kt entries. Each function's qualifier,
                // not its position, decides which body a lookup reaches.
                val storageReadFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageReadQualifier, readStorage, scopedKind, emptyTypes))
                val storageReadModule = ModuleRegistration.scopedModule(adViewerScope, storageReadFactory, "module")
                storageReadFactory.a.f = storageReadFactory.a.f + ExposedFunction::class
                val storageReadKey = c9.g_2.B(ExposedFunction::class, storageReadFactory.a.c, storageReadFactory.a.a)
                val storageDeleteQualifier = ModuleRegistration.mapScopedWithQualifier(storageReadModule.d, storageReadKey, storageReadFactory, "com.unity3d.services.core.api.Storage.delete")

                val storageDeleteFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageDeleteQualifier, deleteStorage, scopedKind, emptyTypes))
                val storageDeleteModule = ModuleRegistration.scopedModule(adViewerScope, storageDeleteFactory, "module")
                storageDeleteFactory.a.f = storageDeleteFactory.a.f + ExposedFunction::class
                val storageDeleteKey = c9.g_2.B(ExposedFunction::class, storageDeleteFactory.a.c, storageDeleteFactory.a.a)
                val storageClearQualifier = ModuleRegistration.mapScopedWithQualifier(storageDeleteModule.d, storageDeleteKey, storageDeleteFactory, "com.unity3d.services.core.api.Storage.clear")

                val storageClearFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageClearQualifier, clearStorage, scopedKind, emptyTypes))
                val storageClearModule = ModuleRegistration.scopedModule(adViewerScope, storageClearFactory, "module")
                storageClearFactory.a.f = storageClearFactory.a.f + ExposedFunction::class
                val storageClearKey = c9.g_2.B(ExposedFunction::class, storageClearFactory.a.c, storageClearFactory.a.a)
                val storageGetKeysQualifier = ModuleRegistration.mapScopedWithQualifier(storageClearModule.d, storageClearKey, storageClearFactory, "com.unity3d.services.core.api.Storage.getKeys")

                val storageGetKeysFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageGetKeysQualifier, getKeysStorage, scopedKind, emptyTypes))
                val storageGetKeysModule = ModuleRegistration.scopedModule(adViewerScope, storageGetKeysFactory, "module")
                storageGetKeysFactory.a.f = storageGetKeysFactory.a.f + ExposedFunction::class
                val storageGetKeysKey = c9.g_2.B(ExposedFunction::class, storageGetKeysFactory.a.c, storageGetKeysFactory.a.a)
                val storageGetQualifier = ModuleRegistration.mapScopedWithQualifier(storageGetKeysModule.d, storageGetKeysKey, storageGetKeysFactory, "com.unity3d.services.core.api.Storage.get")

                val storageGetFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageGetQualifier, getStorage, scopedKind, emptyTypes))
                val storageGetModule = ModuleRegistration.scopedModule(adViewerScope, storageGetFactory, "module")
                storageGetFactory.a.f = storageGetFactory.a.f + ExposedFunction::class
                val storageGetKey = c9.g_2.B(ExposedFunction::class, storageGetFactory.a.c, storageGetFactory.a.a)
                val storageSetQualifier = ModuleRegistration.mapScopedWithQualifier(storageGetModule.d, storageGetKey, storageGetFactory, "com.unity3d.services.core.api.Storage.set")

                val storageSetFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, storageSetQualifier, setStorage, scopedKind, emptyTypes))
                val storageSetModule = ModuleRegistration.scopedModule(adViewerScope, storageSetFactory, "module")
                storageSetFactory.a.f = storageSetFactory.a.f + ExposedFunction::class
                val storageSetKey = c9.g_2.B(ExposedFunction::class, storageSetFactory.a.c, storageSetFactory.a.a)
                // After Storage.set, the privacy functions come in get and set pairs: PrivacyFsm,
                // PrivacyPayload and PrivacyAllowedPii. In each pair, the get block's mapping call
                // names the set function.
                val getPrivacyFsmQualifier = ModuleRegistration.mapScopedWithQualifier(storageSetModule.d, storageSetKey, storageSetFactory, "com.unity3d.services.ads.api.AdViewer.getPrivacyFsm")

                val getPrivacyFsmFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, getPrivacyFsmQualifier, getPrivacyFsm, scopedKind, emptyTypes))
                val getPrivacyFsmModule = ModuleRegistration.scopedModule(adViewerScope, getPrivacyFsmFactory, "module")
                getPrivacyFsmFactory.a.f = getPrivacyFsmFactory.a.f + ExposedFunction::class
                val getPrivacyFsmKey = c9.g_2.B(ExposedFunction::class, getPrivacyFsmFactory.a.c, getPrivacyFsmFactory.a.a)
                val setPrivacyFsmQualifier = ModuleRegistration.mapScopedWithQualifier(getPrivacyFsmModule.d, getPrivacyFsmKey, getPrivacyFsmFactory, "com.unity3d.services.ads.api.AdViewer.setPrivacyFsm")

                val setPrivacyFsmFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, setPrivacyFsmQualifier, setPrivacyFsm, scopedKind, emptyTypes))
                val setPrivacyFsmModule = ModuleRegistration.scopedModule(adViewerScope, setPrivacyFsmFactory, "module")
                setPrivacyFsmFactory.a.f = setPrivacyFsmFactory.a.f + ExposedFunction::class
                val setPrivacyFsmKey = c9.g_2.B(ExposedFunction::class, setPrivacyFsmFactory.a.c, setPrivacyFsmFactory.a.a)
                // getPrivacyPayload's body is the unqualified getPrivacy, and setPrivacyPayload's
                // body is setPrivacy, so the body names drop the word Payload.
                val getPrivacyPayloadQualifier = ModuleRegistration.mapScopedWithQualifier(setPrivacyFsmModule.d, setPrivacyFsmKey, setPrivacyFsmFactory, "com.unity3d.services.ads.api.AdViewer.getPrivacyPayload")

                val getPrivacyPayloadFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, getPrivacyPayloadQualifier, getPrivacy, scopedKind, emptyTypes))
                val getPrivacyPayloadModule = ModuleRegistration.scopedModule(adViewerScope, getPrivacyPayloadFactory, "module")
                getPrivacyPayloadFactory.a.f = getPrivacyPayloadFactory.a.f + ExposedFunction::class
                val getPrivacyPayloadKey = c9.g_2.B(ExposedFunction::class, getPrivacyPayloadFactory.a.c, getPrivacyPayloadFactory.a.a)
                val setPrivacyPayloadQualifier = ModuleRegistration.mapScopedWithQualifier(getPrivacyPayloadModule.d, getPrivacyPayloadKey, getPrivacyPayloadFactory, "com.unity3d.services.ads.api.AdViewer.setPrivacyPayload")

                val setPrivacyPayloadFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, setPrivacyPayloadQualifier, setPrivacy, scopedKind, emptyTypes))
                val setPrivacyPayloadModule = ModuleRegistration.scopedModule(adViewerScope, setPrivacyPayloadFactory, "module")
                setPrivacyPayloadFactory.a.f = setPrivacyPayloadFactory.a.f + ExposedFunction::class
                val setPrivacyPayloadKey = c9.g_2.B(ExposedFunction::class, setPrivacyPayloadFactory.a.c, setPrivacyPayloadFactory.a.a)
                // getPrivacyAllowedPii's body is getAllowedPii, while its set partner's body is
                // DefinitionFactory.setAllowedPiiFn.
                val getAllowedPiiQualifier = ModuleRegistration.mapScopedWithQualifier(setPrivacyPayloadModule.d, setPrivacyPayloadKey, setPrivacyPayloadFactory, "com.unity3d.services.ads.api.AdViewer.getPrivacyAllowedPii")

                val getAllowedPiiFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, getAllowedPiiQualifier, getAllowedPii, scopedKind, emptyTypes))
                val getAllowedPiiModule = ModuleRegistration.scopedModule(adViewerScope, getAllowedPiiFactory, "module")
                getAllowedPiiFactory.a.f = getAllowedPiiFactory.a.f + ExposedFunction::class
                val getAllowedPiiKey = c9.g_2.B(ExposedFunction::class, getAllowedPiiFactory.a.c, getAllowedPiiFactory.a.a)
                val setAllowedPiiQualifier = ModuleRegistration.mapScopedWithQualifier(getAllowedPiiModule.d, getAllowedPiiKey, getAllowedPiiFactory, "com.unity3d.services.ads.api.AdViewer.setPrivacyAllowedPii")

                val setAllowedPiiFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, setAllowedPiiQualifier, DefinitionFactory.setAllowedPiiFn, scopedKind, emptyTypes))
                val setAllowedPiiModule = ModuleRegistration.scopedModule(adViewerScope, setAllowedPiiFactory, "module")
                setAllowedPiiFactory.a.f = setAllowedPiiFactory.a.f + ExposedFunction::class
                val setAllowedPiiKey = c9.g_2.B(ExposedFunction::class, setAllowedPiiFactory.a.c, setAllowedPiiFactory.a.a)
                // getSessionToken is named by setPrivacyAllowedPii's mapping call. From here to
                // the end, every body is a DefinitionFactory field.
                val sessionTokenQualifier = ModuleRegistration.mapScopedWithQualifier(setAllowedPiiModule.d, setAllowedPiiKey, setAllowedPiiFactory, "com.unity3d.services.ads.api.AdViewer.getSessionToken")

                val sessionTokenFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, sessionTokenQualifier, DefinitionFactory.getSessionTokenFn, scopedKind, emptyTypes))
                val sessionTokenModule = ModuleRegistration.scopedModule(adViewerScope, sessionTokenFactory, "module")
                sessionTokenFactory.a.f = sessionTokenFactory.a.f + ExposedFunction::class
                val sessionTokenKey = c9.g_2.B(ExposedFunction::class, sessionTokenFactory.a.c, sessionTokenFactory.a.a)
                val markShownQualifier = ModuleRegistration.mapScopedWithQualifier(sessionTokenModule.d, sessionTokenKey, sessionTokenFactory, "com.unity3d.services.ads.api.AdViewer.markCampaignStateAsShown")

                val markShownFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, markShownQualifier, DefinitionFactory.markCampaignStateShownFn, scopedKind, emptyTypes))
                val markShownModule = ModuleRegistration.scopedModule(adViewerScope, markShownFactory, "module")
                markShownFactory.a.f = markShownFactory.a.f + ExposedFunction::class
                val markShownKey = c9.g_2.B(ExposedFunction::class, markShownFactory.a.c, markShownFactory.a.a)
                // refreshAdData's qualifier comes from markCampaignStateAsShown's mapping call.
                // That function's body is markCampaignStateShownFn, so the function name and field
                // name differ in wording.
                val refreshAdDataQualifier = ModuleRegistration.mapScopedWithQualifier(markShownModule.d, markShownKey, markShownFactory, "com.unity3d.services.ads.api.AdViewer.refreshAdData")

                val refreshAdDataFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, refreshAdDataQualifier, DefinitionFactory.refreshAdDataFn, scopedKind, emptyTypes))
                val refreshAdDataModule = ModuleRegistration.scopedModule(adViewerScope, refreshAdDataFactory, "module")
                refreshAdDataFactory.a.f = refreshAdDataFactory.a.f + ExposedFunction::class
                val refreshAdDataKey = c9.g_2.B(ExposedFunction::class, refreshAdDataFactory.a.c, refreshAdDataFactory.a.a)
                val trackingTokenQualifier = ModuleRegistration.mapScopedWithQualifier(refreshAdDataModule.d, refreshAdDataKey, refreshAdDataFactory, "com.unity3d.services.ads.api.AdViewer.updateTrackingToken")

                val trackingTokenFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, trackingTokenQualifier, DefinitionFactory.updateTrackingTokenFn, scopedKind, emptyTypes))
                val trackingTokenModule = ModuleRegistration.scopedModule(adViewerScope, trackingTokenFactory, "module")
                trackingTokenFactory.a.f = trackingTokenFactory.a.f + ExposedFunction::class
                val trackingTokenKey = c9.g_2.B(ExposedFunction::class, trackingTokenFactory.a.c, trackingTokenFactory.a.a)
                val privacyUpdateQualifier = ModuleRegistration.mapScopedWithQualifier(trackingTokenModule.d, trackingTokenKey, trackingTokenFactory, "com.unity3d.services.ads.api.AdViewer.sendPrivacyUpdateRequest")

                val privacyUpdateFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, privacyUpdateQualifier, DefinitionFactory.sendPrivacyUpdateRequestFn, scopedKind, emptyTypes))
                val privacyUpdateModule = ModuleRegistration.scopedModule(adViewerScope, privacyUpdateFactory, "module")
                privacyUpdateFactory.a.f = privacyUpdateFactory.a.f + ExposedFunction::class
                val privacyUpdateKey = c9.g_2.B(ExposedFunction::class, privacyUpdateFactory.a.c, privacyUpdateFactory.a.a)
                // sendDiagnosticEvent is named by sendPrivacyUpdateRequest's mapping call. Both
                // names match top-level classes above, but these are ExposedFunction bindings in
                // this scope, with their own keys.
                val diagnosticEventQualifier = ModuleRegistration.mapScopedWithQualifier(privacyUpdateModule.d, privacyUpdateKey, privacyUpdateFactory, "com.unity3d.services.ads.api.AdViewer.sendDiagnosticEvent")

                val diagnosticEventFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, diagnosticEventQualifier, DefinitionFactory.sendDiagnosticEventFn, scopedKind, emptyTypes))
                val diagnosticEventModule = ModuleRegistration.scopedModule(adViewerScope, diagnosticEventFactory, "module")
                diagnosticEventFactory.a.f = diagnosticEventFactory.a.f + ExposedFunction::class
                val diagnosticEventKey = c9.g_2.B(ExposedFunction::class, diagnosticEventFactory.a.c, diagnosticEventFactory.a.a)
                val bannerImpressionQualifier = ModuleRegistration.mapScopedWithQualifier(diagnosticEventModule.d, diagnosticEventKey, diagnosticEventFactory, "com.unity3d.services.ads.api.AdViewer.incrementBannerImpressionCount")

                val bannerImpressionFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, bannerImpressionQualifier, DefinitionFactory.incrementBannerImpressionCountFn, scopedKind, emptyTypes))
                val bannerImpressionModule = ModuleRegistration.scopedModule(adViewerScope, bannerImpressionFactory, "module")
                bannerImpressionFactory.a.f = bannerImpressionFactory.a.f + ExposedFunction::class
                val bannerImpressionKey = c9.g_2.B(ExposedFunction::class, bannerImpressionFactory.a.c, bannerImpressionFactory.a.a)
                // download and isFileCached follow the banner impression counter, and isFileCached
                // is named by download's mapping call.
                val downloadQualifier = ModuleRegistration.mapScopedWithQualifier(bannerImpressionModule.d, bannerImpressionKey, bannerImpressionFactory, "com.unity3d.services.ads.api.AdViewer.download")

                val downloadFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, downloadQualifier, DefinitionFactory.downloadFn, scopedKind, emptyTypes))
                val downloadModule = ModuleRegistration.scopedModule(adViewerScope, downloadFactory, "module")
                downloadFactory.a.f = downloadFactory.a.f + ExposedFunction::class
                val downloadKey = c9.g_2.B(ExposedFunction::class, downloadFactory.a.c, downloadFactory.a.a)
                val isFileCachedQualifier = ModuleRegistration.mapScopedWithQualifier(downloadModule.d, downloadKey, downloadFactory, "com.unity3d.services.ads.api.AdViewer.isFileCached")

                val isFileCachedFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, isFileCachedQualifier, DefinitionFactory.isFileCachedFn, scopedKind, emptyTypes))
                val isFileCachedModule = ModuleRegistration.scopedModule(adViewerScope, isFileCachedFactory, "module")
                isFileCachedFactory.a.f = isFileCachedFactory.a.f + ExposedFunction::class
                val isFileCachedKey = c9.g_2.B(ExposedFunction::class, isFileCachedFactory.a.c, isFileCachedFactory.a.a)
                // The four OMID functions close the scope: omidStartSession, omidFinishSession,
                // omidImpression and omidGetData. Their bodies are omStartSessionFn,
                // omFinishSessionFn, omImpressionFn and omGetDataFn.
                val omidStartQualifier = ModuleRegistration.mapScopedWithQualifier(isFileCachedModule.d, isFileCachedKey, isFileCachedFactory, "com.unity3d.services.ads.api.AdViewer.omidStartSession")

                val omidStartFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, omidStartQualifier, DefinitionFactory.omStartSessionFn, scopedKind, emptyTypes))
                val omidStartModule = ModuleRegistration.scopedModule(adViewerScope, omidStartFactory, "module")
                omidStartFactory.a.f = omidStartFactory.a.f + ExposedFunction::class
                val omidStartKey = c9.g_2.B(ExposedFunction::class, omidStartFactory.a.c, omidStartFactory.a.a)
                val omidFinishQualifier = ModuleRegistration.mapScopedWithQualifier(omidStartModule.d, omidStartKey, omidStartFactory, "com.unity3d.services.ads.api.AdViewer.omidFinishSession")

                val omidFinishFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, omidFinishQualifier, DefinitionFactory.omFinishSessionFn, scopedKind, emptyTypes))
                val omidFinishModule = ModuleRegistration.scopedModule(adViewerScope, omidFinishFactory, "module")
                omidFinishFactory.a.f = omidFinishFactory.a.f + ExposedFunction::class
                val omidFinishKey = c9.g_2.B(ExposedFunction::class, omidFinishFactory.a.c, omidFinishFactory.a.a)
                val omidImpressionQualifier = ModuleRegistration.mapScopedWithQualifier(omidFinishModule.d, omidFinishKey, omidFinishFactory, "com.unity3d.services.ads.api.AdViewer.omidImpression")

                val omidImpressionFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, omidImpressionQualifier, DefinitionFactory.omImpressionFn, scopedKind, emptyTypes))
                val omidImpressionModule = ModuleRegistration.scopedModule(adViewerScope, omidImpressionFactory, "module")
                omidImpressionFactory.a.f = omidImpressionFactory.a.f + ExposedFunction::class
                val omidImpressionKey = c9.g_2.B(ExposedFunction::class, omidImpressionFactory.a.c, omidImpressionFactory.a.a)
                val omidGetDataQualifier = ModuleRegistration.mapScopedWithQualifier(omidImpressionModule.d, omidImpressionKey, omidImpressionFactory, "com.unity3d.services.ads.api.AdViewer.omidGetData")

                val omidGetDataFactory = ScopedInstanceFactory(BeanDefinition(adViewerScope.scopeQualifier, ExposedFunction::class, omidGetDataQualifier, DefinitionFactory.omGetDataFn, scopedKind, emptyTypes))
                val omidGetDataModule = ModuleRegistration.scopedModule(adViewerScope, omidGetDataFactory, "module")
                omidGetDataFactory.a.f = omidGetDataFactory.a.f + ExposedFunction::class
                val omidGetDataKey = c9.g_2.B(ExposedFunction::class, omidGetDataFactory.a.c, omidGetDataFactory.a.a)
                // omidGetData is the last function, so its factory is put into its own module's d
                // directly and no further name is passed on.
                omidGetDataModule.d.put(omidGetDataKey, omidGetDataFactory)

                // The scope qualifier is added only after all thirty-four exposed functions have
                // been created with adViewerScope.scopeQualifier. Moving this call earlier would change the
                // order of these two steps.
                ModuleRegistration.scopes(this).add(adViewerScopeQualifier)
            }
        }
    }
}
