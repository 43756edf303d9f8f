// Stand-ins for Unity Ads SDK classes of com.unity3d.services (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

class SDKErrorHandler(coroutineDispatcher: CoroutineDispatcher, alternativeFlowReader: AlternativeFlowReader, sendDiagnosticEvent: SendDiagnosticEvent, sDKMetricsSender: SDKMetricsSender) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
