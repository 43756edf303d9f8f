// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.domain.events (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.domain.events

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.work.BackgroundWorker
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Like every class in this file, it keeps none of its constructor arguments and has no members, so
 * building it starts no observing, batching or sending.
 */
class DiagnosticEventObserver(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, getDiagnosticEventBatchRequest: GetDiagnosticEventBatchRequest, coroutineDispatcher: CoroutineDispatcher, diagnosticEventRepository: DiagnosticEventRepository, universalRequestDataSource: UniversalRequestDataSource, backgroundWorker: BackgroundWorker)
class EventObservers(operativeEventObserver: OperativeEventObserver, diagnosticEventObserver: DiagnosticEventObserver, transactionEventObserver: TransactionEventObserver)
class GetAndroidTransactionData(getByteStringId: GetByteStringId) : GetTransactionData
class GetCommonTransactionRequest(deviceInfoRepository: DeviceInfoRepository) : GetTransactionRequest
class GetDiagnosticEventBatchRequest
class GetDiagnosticEventRequest(getSharedDataTimestamps: GetSharedDataTimestamps)
class GetOperativeEventApi(operativeEventRepository: OperativeEventRepository, getOperativeEventRequest: GetOperativeEventRequest)
class GetOperativeEventRequest(getByteStringId: GetByteStringId, deviceInfoRepository: DeviceInfoRepository, sessionRepository: SessionRepository, campaignRepository: CampaignRepository)
interface GetTransactionData
interface GetTransactionRequest
class HandleGatewayAndroidEventResponse : HandleGatewayEventResponse
interface HandleGatewayEventResponse
class OperativeEventObserver(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, coroutineDispatcher: CoroutineDispatcher, operativeEventRepository: OperativeEventRepository, universalRequestDataSource: UniversalRequestDataSource, backgroundWorker: BackgroundWorker)
class TransactionEventObserver(getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, coroutineDispatcher: CoroutineDispatcher, transactionEventRepository: TransactionEventRepository, gatewayClient: GatewayClient, getRequestPolicy: GetRequestPolicy, byteStringDataSource: ByteStringDataSource)
class UniversalRequestEventSender(gatewayClient: GatewayClient, handleGatewayEventResponse: HandleGatewayEventResponse)
