// Stand-ins for Unity Ads SDK classes of com.unity3d.services.store.core (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

class GatewayStoreExceptionHandler : StoreExceptionHandler
class StoreEventListenerFactory(storeWebViewEventSender: StoreWebViewEventSender)
interface StoreExceptionHandler
