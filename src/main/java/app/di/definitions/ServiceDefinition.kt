/*
 * Supplies Koin definitions for the ads SDK's services, each a lambda that builds one instance by
 * resolving its constructor arguments from the scope it runs in. A definition does nothing until a
 * module registers it and something resolves it. Each unqualified get() takes its type from the
 * constructor parameter at its position. Named bindings such as "default_dispatcher",
 * "main_dispatcher" and "ad_req" are chosen with a StringQualifier.
 */
package app.di.definitions

import android.content.Context

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader
import com.unity3d.ads.core.data.model.AdData
import com.unity3d.ads.core.data.model.AdDataRefreshToken
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.ImpressionConfig
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.CommonAwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.exposure.readStorage
import com.unity3d.ads.core.domain.exposure.deleteStorage
import com.unity3d.ads.core.domain.exposure.clearStorage
import com.unity3d.ads.core.domain.exposure.getKeysStorage
import com.unity3d.ads.core.domain.exposure.getStorage
import com.unity3d.ads.core.domain.exposure.setStorage
import com.unity3d.ads.core.domain.exposure.getPrivacyFsm
import com.unity3d.ads.core.domain.exposure.setPrivacyFsm
import com.unity3d.ads.core.domain.exposure.getPrivacy
import com.unity3d.ads.core.domain.exposure.setPrivacy
import com.unity3d.ads.core.domain.exposure.getAdContext
import com.unity3d.ads.core.domain.exposure.getAllowedPii
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.domain.task.InitializeStateReset
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreEventListenerFactory

import org.koin.core.definition.Definition
import org.koin.core.qualifier.StringQualifier

/** A Koin definition: the block builds the instance from the scope it is resolved in. */
fun <T> ServiceDefinition(block: Definition<T>): Definition<T> = block

/**
 * The single get() takes its type from the constructor parameter, so resolution fails at runtime
 * if no binding of that type is registered.
 */
val initializeStateReset = ServiceDefinition<InitializeStateReset> { InitializeStateReset(get()) }

val storeMonitor = ServiceDefinition<StoreMonitor> { StoreMonitor(get()) }

val storeWebViewEventSender = ServiceDefinition<StoreWebViewEventSender> { StoreWebViewEventSender() }

val gatewayStoreExceptionHandler = ServiceDefinition<GatewayStoreExceptionHandler> { GatewayStoreExceptionHandler() }

val storeEventListenerFactory = ServiceDefinition<StoreEventListenerFactory> { StoreEventListenerFactory(get()) }

val configurationReader = ServiceDefinition<ConfigurationReader> { ConfigurationReader() }

/**
 * The qualifier picks the binding registered under "default_dispatcher"; a plain get() would look
 * for an unnamed binding of that type instead.
 */
val adPlayerScope = ServiceDefinition<AdPlayerScope> {
    AdPlayerScope(get(StringQualifier("default_dispatcher")))
}

val androidWebViewClient = ServiceDefinition<AndroidWebViewClient> {
    AndroidWebViewClient(
        get(),
        get(),
        get()
    )
}

/**
 * The main and default dispatchers must stay in this order. Swapping them still compiles if both
 * parameters share a type, and each parameter then silently gets the other binding.
 */
val androidGetWebViewContainerUseCase = ServiceDefinition<AndroidGetWebViewContainerUseCase> {
    AndroidGetWebViewContainerUseCase(
        get(),
        get(),
        get(),
        get(StringQualifier("main_dispatcher")),
        get(StringQualifier("default_dispatcher"))
    )
}

/**
 * Only the first and fourth arguments are qualified. The fourth resolves the binding named
 * "ad_req", and the other unqualified arguments resolve by their parameter types.
 */
val androidLoad = ServiceDefinition<AndroidLoad> {
    AndroidLoad(
        get(StringQualifier("default_dispatcher")),
        get(),
        get(),
        get(StringQualifier("ad_req")),
        get(),
        get(),
        get(),
        get(),
    )
}

val commonAwaitInitialization = ServiceDefinition<CommonAwaitInitialization> {
    CommonAwaitInitialization(get())
}

val commonInitAwaitingGetHeaderBiddingToken = ServiceDefinition<CommonInitAwaitingGetHeaderBiddingToken> {
    CommonInitAwaitingGetHeaderBiddingToken(get(), get(), get(), get())
}

/**
 * Fourteen positional arguments, with only the fourth qualified. Adding or reordering a
 * constructor parameter needs the same change here, or the get() calls resolve the wrong types or
 * fail.
 */
val handleGatewayAndroidAdResponse = ServiceDefinition<HandleGatewayAndroidAdResponse> {
    HandleGatewayAndroidAdResponse(
        get(),
        get(),
        get(),
        get(StringQualifier("default_dispatcher")),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

/**
 * Takes no dependencies. How often a new instance is built depends on how the module registers
 * this definition.
 */
val handleInvocationsFromAdViewer = ServiceDefinition<HandleInvocationsFromAdViewer> {
    HandleInvocationsFromAdViewer()
}

val legacyLoadUseCase = ServiceDefinition<LegacyLoadUseCase> {
    LegacyLoadUseCase(
        get(StringQualifier("main_dispatcher")),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}

val initializeStateNetworkError = ServiceDefinition<InitializeStateNetworkError> { InitializeStateNetworkError(get()) }

/**
 * No type argument is given, so T is inferred from the provider's return type. A Context must be
 * bound in the container.
 */
val getAdCacheAssetLoader = ServiceDefinition {
    provideGetAdCacheAssetLoader(get<Context>())
}

val getWebViewCacheAssetLoader = ServiceDefinition {
    provideGetWebViewCacheAssetLoader(get<Context>())
}

/**
 * The storage definitions from here through setStorage resolve nothing from the scope; each only
 * calls its provider.
 */
val readStorage = ServiceDefinition {
    readStorage()
}

val deleteStorage = ServiceDefinition {
    deleteStorage()
}

val clearStorage = ServiceDefinition {
    clearStorage()
}

val getKeysStorage = ServiceDefinition {
    getKeysStorage()
}

val getStorage = ServiceDefinition {
    getStorage()
}

val setStorage = ServiceDefinition {
    setStorage()
}

/**
 * The privacy definitions from here through setPrivacy all depend only on the SessionRepository
 * binding.
 */
val getPrivacyFsm = ServiceDefinition {
    getPrivacyFsm(get<SessionRepository>())
}

val setPrivacyFsm = ServiceDefinition {
    setPrivacyFsm(get<SessionRepository>())
}

val getPrivacy = ServiceDefinition {
    getPrivacy(get<SessionRepository>())
}

val setPrivacy = ServiceDefinition {
    setPrivacy(get<SessionRepository>())
}

/**
 * AdData, ImpressionConfig, AdDataRefreshToken and AdObject describe a single ad. This must
 * therefore be resolved in a scope that binds them, or Koin throws when it finds no definition.
 */
val getAdContext = ServiceDefinition {
    getAdContext(
        get<GetAndroidAdPlayerContext>(),
        get<AdData>(),
        get<ImpressionConfig>(),
        get<AdDataRefreshToken>(),
        get<IsOMActivated>(),
        get<AdObject>()
    )
}

/**
 * Depends only on DeviceInfoRepository.
 */
val getAllowedPii = ServiceDefinition {
    getAllowedPii(get<DeviceInfoRepository>())
}
