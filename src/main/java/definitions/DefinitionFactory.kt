/*
 * Defines one function class whose instances take two arguments and branch on a fixed integer
 * kind. The companion holds one shared instance for each kind from 0 to 29. The low kinds cast
 * their arguments and return a value: a coroutine-context merge or fold step, an equality test, a
 * DataStore cancellation handler, or a kotlinx serializer built through createType. The higher
 * kinds cast the first argument to a Koin Scope and build one object. Each constructor argument is
 * fetched with the di.get helper by class, plus a StringQualifier where several definitions share
 * a type.
 */
package definitions

import android.content.Context

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import di.get
import holders.DataHolder
import kotlinx.serialization.modules.EmptySerializersModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializer

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.coroutines.CoroutineContext

/**
 * Each instance is one two-argument function whose behaviour is fixed by kind. Kinds 0 to 9 are
 * general helpers; kinds 10 to 28 build one object from an Scope. Kind 29 and any unlisted
 * kind fall to the final branch.
 */
class DefinitionFactory(val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField val storeCancelHandler = DefinitionFactory(0)
        @JvmField val contextPlus = DefinitionFactory(1)
        @JvmField val booleanPassThrough = DefinitionFactory(2)
        @JvmField val equalityCheck = DefinitionFactory(3)
        @JvmField val incrementInt = DefinitionFactory(4)
        @JvmField val identityPassThrough = DefinitionFactory(5)
        @JvmField val releaseNullResult = DefinitionFactory(6)
        @JvmField val passThroughValue = DefinitionFactory(7)
        @JvmField val createNonNullType = DefinitionFactory(8)
        @JvmField val createNullableType = DefinitionFactory(9)
        @JvmField val androidUniversalRequestSharedData = DefinitionFactory(10)
        @JvmField val cachedAsset = DefinitionFactory(11)
        @JvmField val commonWebViewBridge = DefinitionFactory(12)
        @JvmField val initRequestPolicy = DefinitionFactory(13)
        @JvmField val latestWebViewConfiguration = DefinitionFactory(14)
        @JvmField val operativeEventRequestPolicy = DefinitionFactory(15)
        @JvmField val otherRequestPolicy = DefinitionFactory(16)
        @JvmField val privacyUpdateRequest = DefinitionFactory(17)
        @JvmField val androidGatewayInitializationResponse = DefinitionFactory(18)
        @JvmField val androidGatewayUniversalResponse = DefinitionFactory(19)
        @JvmField val initializeAndroidBoldSdk = DefinitionFactory(20)
        @JvmField val legacyShowUseCase = DefinitionFactory(21)
        @JvmField val sendPrivacyUpdateRequest = DefinitionFactory(22)
        @JvmField val triggerAndroidInitializationCompletedRequest = DefinitionFactory(23)
        @JvmField val triggerInitializeListener = DefinitionFactory(24)
        @JvmField val diagnosticEventObserver = DefinitionFactory(25)
        @JvmField val eventObservers = DefinitionFactory(26)
        @JvmField val androidTransactionData = DefinitionFactory(27)
        @JvmField val commonTransactionRequest = DefinitionFactory(28)
        /**
         * Kind 29 has no branch of its own in invoke, so it reaches the else branch, which builds
         * GetDiagnosticEventBatchRequest. Any integer not matched by invoke, such as 30 or -1,
         * builds the same object.
         */
        @JvmField val diagnosticEventBatchRequest = DefinitionFactory(29)
    }

    // kind 8 returns the created type as is; every other kind makes it nullable
    fun createType(clazz: KClass<*>, types: List<KType>): KSerializer<*>? = when (kind) {
        // Kind 8 reaches here from invoke's kind 8. Kind 9 is the only other caller, so in
        // practice the else branch below serves kind 9 alone.
        8 -> {
            // A type argument with no serializer throws, so no type is built from missing
            // arguments.
            val typeArguments = types.map { EmptySerializersModule().serializer(it) }
            // The call passes isNullable false, and runCatching turns any failure during
            // construction into null. The argument serializers on the line above are built outside
            // runCatching, so a failure there propagates to the caller instead of becoming null.
            runCatching { EmptySerializersModule().serializer(clazz, typeArguments, false) }.getOrNull()
        }
        else -> {
            // For example, String::class with an empty list gives the String serializer under kind
            // 8. Under kind 9 it gives that serializer wrapped by nullable, whose descriptor
            // reports isNullable as true.
            val typeArguments = types.map { EmptySerializersModule().serializer(it) }
            // The cast to KSerializer<Any> is needed because the nullable extension is declared
            // only for serializers of non-null types.
            val type = runCatching { EmptySerializersModule().serializer(clazz, typeArguments, false) }.getOrNull() as KSerializer<Any>?
            // A null result stays null here rather than being made nullable.
            if (type != null) type.nullable else null
        }
    }

    /**
     * The suppression covers the List<KType> casts in kinds 8 and 9. Generics are erased at
     * runtime, so those casts check only that p2 is a List, not what its elements are.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Fails a pending update when its scope ends. Only an UpdateMessage is acted on; any other
        // StoreMessage is ignored. Its continuation is cast to CompletableDeferred and completed
        // exceptionally, so a caller awaiting that deferred gets the failure.
        0 -> {
            // A p1 that is not a StoreMessage throws here. p2 may be null, which is the case for a
            // cancellation without a cause.
            val msg = p1 as StoreMessage
            val cause = p2 as Throwable?
            if (msg is UpdateMessage) {
                val updateMessage = msg as UpdateMessage
                // If the cause is null, a new CancellationException with the fixed message is
                // used. If the cause is an IOException, that same IOException is passed through
                // unchanged.
                val failure = if (cause == null)
                        CancellationException("DataStore scope was cancelled before updateData could complete")
                else
                    cause
                (updateMessage.continuation as CompletableDeferred<*>).completeExceptionally(failure)
            }
            // Returning Unit gives this branch a value like every other branch, since invoke must
            // return Any?.
            Unit
        }
        // Under CoroutineContext.plus, the element on the right replaces any existing element with
        // the same key. So a context holding one dispatcher plus a different dispatcher ends up
        // with only the second.
        1 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
        // Kinds 2, 4, 5, 6 and 7 match the (accumulator, Element) shape that CoroutineContext.fold
        // takes. Each casts p2 only to check its type and never reads it. This kind returns the
        // Boolean unchanged, so a non-Boolean p1 throws.
        2 -> {
            val booleanValue = p1 as Boolean
            val element = p2 as CoroutineContext.Element
            booleanValue
        }
        // Uses Kotlin ==, which calls equals and handles null. Two nulls give true; null and any
        // object give false.
        3 -> p1 == p2
        // Adds one for each element. Folded from 0 over a context holding a Job and a dispatcher,
        // the result is 2. A p1 of any Number type, such as a Long, is first converted with toInt.
        4 -> {
            val intValue = (p1 as Number).toInt()
            val element = p2 as CoroutineContext.Element
            intValue + 1
        }
        // p1 is not cast, so any value, including null, comes back unchanged as long as p2 is an
        // element.
        5 -> {
            val element = p2 as CoroutineContext.Element
            p1
        }
        // The check that p1 is null runs before the element cast, so it still runs when p2 is not
        // an element. The result is always null.
        6 -> {
            p1 as Nothing?
            val element = p2 as CoroutineContext.Element
            null
        }
        // Like kind 5, but p1 must be a non-null DataHolder. A null or another type throws at the
        // cast instead of being passed along.
        7 -> {
            val dataHolder = p1 as DataHolder
            val element = p2 as CoroutineContext.Element
            dataHolder
        }
        // Kinds 8 and 9 share this call. createType branches on kind again, so kind 8 yields the
        // plain serializer and kind 9 yields the nullable one.
        8 -> createType(p1 as KClass<*>, p2 as List<KType>)
        9 -> createType(p1 as KClass<*>, p2 as List<KType>)
        // In kinds 10 to 28, the ParametersHolder argument is cast and never read. Every
        // dependency comes from the scope by class, with no qualifier unless a name is given.
        // Arguments are passed positionally, so their order must match the constructor's parameter
        // order.
        10 -> {
            // Dependencies are fetched in argument order. If an earlier definition is missing, the
            // lookup throws before the later ones are tried, and no object is built.
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            GetAndroidUniversalRequestSharedData(
                scope.get(null, GetSharedDataTimestamps::class, null) as GetSharedDataTimestamps,
                scope.get(null, SessionRepository::class, null) as SessionRepository,
                scope.get(null, DeviceInfoRepository::class, null) as DeviceInfoRepository,
                scope.get(null, GetLimitedSessionToken::class, null) as GetLimitedSessionToken,
                scope.get(null, DeveloperConsentRepository::class, null) as DeveloperConsentRepository,
            )
        }
        // This needs a Context definition in the scope besides the cache repository. Without one,
        // the lookup fails like any other missing dependency.
        11 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetCachedAsset(
                scope.get(null, CacheRepository::class, null) as CacheRepository,
                scope.get(null, Context::class, null) as Context,
            ))
        }
        // No dependency is fetched, so this branch depends on nothing but the casts. It constructs
        // a new instance on every invocation.
        12 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetCommonWebViewBridgeUseCase())
        }
        // Kinds 13, 15 and 16 each build a different policy class from the same unqualified
        // SessionRepository, so they differ only by the class constructed.
        13 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetInitRequestPolicy(scope.get(null, SessionRepository::class, null) as SessionRepository))
        }
        14 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetLatestWebViewConfiguration(scope.get(null, WebviewConfigurationDataSource::class, null) as WebviewConfigurationDataSource))
        }
        15 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetOperativeEventRequestPolicy(scope.get(null, SessionRepository::class, null) as SessionRepository))
        }
        16 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetOtherRequestPolicy(scope.get(null, SessionRepository::class, null) as SessionRepository))
        }
        // Needs GetUniversalRequestForPayLoad. The object built here is the type that kind 22
        // later fetches as its first dependency.
        17 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetPrivacyUpdateRequest(scope.get(null, GetUniversalRequestForPayLoad::class, null) as GetUniversalRequestForPayLoad))
        }
        // The CoroutineScope is looked up under the name "init_scope". An unnamed lookup would resolve
        // a different definition or none, so the string must match the registration exactly.
        18 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (HandleAndroidGatewayInitializationResponse(
                scope.get(null, TransactionEventManager::class, null) as TransactionEventManager,
                scope.get(null, TriggerInitializationCompletedRequest::class, null) as TriggerInitializationCompletedRequest,
                scope.get(null, SessionRepository::class, null) as SessionRepository,
                scope.get(null, CoroutineScope::class, (StringQualifier("init_scope"))) as CoroutineScope,
            ))
        }
        // Takes the session and device-info repositories in that order. Unlike kind 18, it needs
        // no qualified coroutine scope.
        19 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (HandleAndroidGatewayUniversalResponse(
                scope.get(null, SessionRepository::class, null) as SessionRepository,
                scope.get(null, DeviceInfoRepository::class, null) as DeviceInfoRepository
            ))
        }
        // This needs the "default_dispatcher" CoroutineDispatcher and the "init_req" policy. Kind 21 uses
        // "main_dispatcher" and kind 22 uses "other_req", so these names keep different
        // definitions apart.
        20 -> {
            // Resolves fifteen dependencies, the most of any kind. EventObservers and
            // TriggerInitializeListener are the types built by kinds 26 and 24. All other
            // dependencies are fetched by class alone, apart from the two qualified ones.
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (InitializeAndroidBoldSDK(
                scope.get(null, CoroutineDispatcher::class, (StringQualifier("default_dispatcher"))) as CoroutineDispatcher,
                scope.get(null, InitializeOMSDK::class, null) as InitializeOMSDK,
                scope.get(null, GetInitializationRequest::class, null) as GetInitializationRequest,
                scope.get(null, GetRequestPolicy::class, (StringQualifier("init_req"))) as GetRequestPolicy,
                scope.get(null, ClearCache::class, null) as ClearCache,
                scope.get(null, HandleGatewayInitializationResponse::class, null) as HandleGatewayInitializationResponse,
                scope.get(null, GatewayClient::class, null) as GatewayClient,
                scope.get(null, SessionRepository::class, null) as SessionRepository,
                scope.get(null, EventObservers::class, null) as EventObservers,
                scope.get(null, TriggerInitializeListener::class, null) as TriggerInitializeListener,
                scope.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent,
                scope.get(null, DiagnosticEventRepository::class, null) as DiagnosticEventRepository,
                scope.get(null, StorageManager::class, null) as StorageManager,
                scope.get(null, ConfigurationReader::class, null) as ConfigurationReader,
                scope.get(null, SDKPropertiesManager::class, null) as SDKPropertiesManager,
            ))
        }
        // Needs the "main_dispatcher" dispatcher, the same one kind 24 fetches. Its six other
        // dependencies are fetched without a qualifier.
        21 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (LegacyShowUseCase(
                scope.get(null, CoroutineDispatcher::class, (StringQualifier("main_dispatcher"))) as CoroutineDispatcher,
                scope.get(null, Show::class, null) as Show,
                scope.get(null, AdRepository::class, null) as AdRepository,
                scope.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent,
                scope.get(null, GetOperativeEventApi::class, null) as GetOperativeEventApi,
                scope.get(null, GetInitializationState::class, null) as GetInitializationState,
                scope.get(null, SessionRepository::class, null) as SessionRepository,
            ))
        }
        // Fetches GetRequestPolicy under "other_req", not the "init_req" used by kinds 20 and 23.
        // A wrong or missing name would resolve a different policy or fail.
        22 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (SendPrivacyUpdateRequest(
                scope.get(null, GetPrivacyUpdateRequest::class, null) as GetPrivacyUpdateRequest,
                scope.get(null, GetRequestPolicy::class, (StringQualifier("other_req"))) as GetRequestPolicy,
                scope.get(null, GatewayClient::class, null) as GatewayClient,
            ))
        }
        // Shares the "init_req" policy and the GatewayClient with kind 20. It also takes
        // SendDiagnosticEvent as its fourth argument.
        23 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (TriggerAndroidInitializationCompletedRequest(
                scope.get(null, GetInitializationCompletedRequest::class, null) as GetInitializationCompletedRequest,
                scope.get(null, GetRequestPolicy::class, (StringQualifier("init_req"))) as GetRequestPolicy,
                scope.get(null, GatewayClient::class, null) as GatewayClient,
                scope.get(null, SendDiagnosticEvent::class, null) as SendDiagnosticEvent,
            ))
        }
        // The only dependency is the "main_dispatcher" dispatcher. An unnamed CoroutineDispatcher
        // lookup would not pick this definition.
        24 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (TriggerInitializeListener(
                scope.get(null, CoroutineDispatcher::class, (StringQualifier("main_dispatcher"))) as CoroutineDispatcher,
            ))
        }
        // Takes six dependencies, including the "default_dispatcher" dispatcher. Its second
        // argument is the GetDiagnosticEventBatchRequest type that the else branch constructs.
        25 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (DiagnosticEventObserver(
                scope.get(null, GetUniversalRequestForPayLoad::class, null) as GetUniversalRequestForPayLoad,
                scope.get(null, GetDiagnosticEventBatchRequest::class, null) as GetDiagnosticEventBatchRequest,
                scope.get(null, CoroutineDispatcher::class, (StringQualifier("default_dispatcher"))) as CoroutineDispatcher,
                scope.get(null, DiagnosticEventRepository::class, null) as DiagnosticEventRepository,
                scope.get(null, UniversalRequestDataSource::class, null) as UniversalRequestDataSource,
                scope.get(null, BackgroundWorker::class, null) as BackgroundWorker,
            ))
        }
        // Bundles three observers fetched by class. The DiagnosticEventObserver is the type kind
        // 25 builds, and the EventObservers built here is the type kind 20 fetches.
        26 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (EventObservers(
                scope.get(null, OperativeEventObserver::class, null) as OperativeEventObserver,
                scope.get(null, DiagnosticEventObserver::class, null) as DiagnosticEventObserver,
                scope.get(null, TransactionEventObserver::class, null) as TransactionEventObserver,
            ))
        }
        // Needs only GetByteStringId, fetched without a qualifier.
        27 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetAndroidTransactionData(scope.get(null, GetByteStringId::class, null) as GetByteStringId))
        }
        // Needs only DeviceInfoRepository, the same unqualified definition used by kinds 10 and
        // 19.
        28 -> {
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetCommonTransactionRequest(scope.get(null, DeviceInfoRepository::class, null) as DeviceInfoRepository))
        }
        else -> {
            // Even this fallback casts both arguments, so a call with a non-Scope first argument
            // or a non-ParametersHolder second argument throws instead of building the object.
            val scope = p1 as Scope
            val parametersHolder = p2 as ParametersHolder
            (GetDiagnosticEventBatchRequest())
        }
    }
}
