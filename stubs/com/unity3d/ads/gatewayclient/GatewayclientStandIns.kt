// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.gatewayclient (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.gatewayclient

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.network.core.HttpClient

class CommonGatewayClient(httpClient: HttpClient, handleGatewayUniversalResponse: HandleGatewayUniversalResponse, sendDiagnosticEvent: SendDiagnosticEvent, sessionRepository: SessionRepository) : GatewayClient
interface GatewayClient
