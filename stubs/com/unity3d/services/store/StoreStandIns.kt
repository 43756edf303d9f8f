// Stand-ins for Unity Ads SDK classes of com.unity3d.services.store (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.store

import com.unity3d.services.store.core.StoreExceptionHandler

class StoreMonitor(storeExceptionHandler: StoreExceptionHandler)
class StoreWebViewEventSender
