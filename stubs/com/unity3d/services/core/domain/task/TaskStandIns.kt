// Stand-ins for Unity Ads SDK classes of com.unity3d.services.core.domain.task (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.core.domain.task

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.connectivity.IConnectivityListener
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender

interface BaseTask
/**
 * These constructors keep none of their arguments and the classes have no bodies, so nothing here
 * runs an SDK start-up step, unlike the Unity Ads SDK's own task classes, which do the
 * initialization work.
 */
class ConfigFileFromLocalStorage(iSDKDispatchers: ISDKDispatchers) : MetricTask
class InitializeSDK(iSDKDispatchers: ISDKDispatchers, configFileFromLocalStorage: ConfigFileFromLocalStorage, initializeStateReset: InitializeStateReset, initializeStateError: InitializeStateError, initializeStateConfig: InitializeStateConfig, initializeStateCreate: InitializeStateCreate, initializeStateLoadCache: InitializeStateLoadCache, initializeStateLoadWeb: InitializeStateLoadWeb, initializeStateComplete: InitializeStateComplete) : MetricTask
class InitializeStateComplete(iSDKDispatchers: ISDKDispatchers) : MetricTask
class InitializeStateConfig(iSDKDispatchers: ISDKDispatchers, initializeStateConfigWithLoader: InitializeStateConfigWithLoader) : MetricTask
class InitializeStateConfigWithLoader(iSDKDispatchers: ISDKDispatchers, initializeStateNetworkError: InitializeStateNetworkError, tokenStorage: TokenStorage, sDKMetricsSender: SDKMetricsSender) : BaseTask
class InitializeStateCreate(iSDKDispatchers: ISDKDispatchers) : MetricTask
class InitializeStateError(iSDKDispatchers: ISDKDispatchers) : MetricTask
class InitializeStateLoadCache(iSDKDispatchers: ISDKDispatchers) : MetricTask
class InitializeStateLoadWeb(iSDKDispatchers: ISDKDispatchers, initializeStateNetworkError: InitializeStateNetworkError, httpClient: HttpClient) : MetricTask
class InitializeStateNetworkError(iSDKDispatchers: ISDKDispatchers) : IConnectivityListener, MetricTask
class InitializeStateReset(iSDKDispatchers: ISDKDispatchers) : MetricTask
interface MetricTask
