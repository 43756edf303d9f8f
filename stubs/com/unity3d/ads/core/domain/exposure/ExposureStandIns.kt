// Stand-ins for the Unity Ads SDK's exposed-function builders (com.unity3d.ads.core.domain.exposure,
// not served): each gives a function object that does nothing.
package com.unity3d.ads.core.domain.exposure

import com.unity3d.ads.adplayer.ExposedFunction
import com.unity3d.ads.core.data.model.AdData
import com.unity3d.ads.core.data.model.AdDataRefreshToken
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.ImpressionConfig
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.HandleOpenUrl
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.om.AndroidOmStartSession
import com.unity3d.ads.core.domain.om.GetOmData
import com.unity3d.ads.core.domain.om.IsOMActivated
import com.unity3d.ads.core.domain.om.OmFinishSession
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

/**
 * Every builder in this file ignores its arguments and returns a new ExposedFunction with no
 * members, so the storage, privacy, device, campaign and open-measurement builders read and change
 * nothing.
 */
private fun exposed() = object : ExposedFunction {}

fun setAllowedPii(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun getAllowedPii(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun getSessionToken(sessionRepository: SessionRepository) = exposed()
fun markCampaignStateShown(campaignRepository: CampaignRepository, adObject: AdObject) = exposed()
fun refreshAdData(refresh: Refresh, adObject: AdObject) = exposed()
fun updateTrackingToken(adObject: AdObject) = exposed()
fun sendPrivacyUpdateRequest(sendPrivacyUpdateRequest: SendPrivacyUpdateRequest) = exposed()
fun sendDiagnosticEvent(sendDiagnosticEvent: SendDiagnosticEvent, adObject: AdObject) = exposed()
fun incrementBannerImpressionCount(sessionRepository: SessionRepository) = exposed()
fun download(cacheFile: CacheFile, adObject: AdObject) = exposed()
fun getConnectionType(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun isFileCached(getIsFileCache: GetIsFileCache) = exposed()
fun omStartSession(omStartSession: AndroidOmStartSession, adObject: AdObject) = exposed()
fun omFinishSession(omFinishSession: OmFinishSession, adObject: AdObject) = exposed()
fun omImpression(omImpressionOccurred: OmImpressionOccurred, adObject: AdObject) = exposed()
fun omGetData(getOmData: GetOmData) = exposed()
fun getDeviceVolume(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun getDeviceMaxVolume(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun getScreenHeight(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun getScreenWidth(deviceInfoRepository: DeviceInfoRepository) = exposed()
fun openUrl(handleOpenUrl: HandleOpenUrl) = exposed()
fun sendOperativeEvent(getOperativeEventApi: GetOperativeEventApi, adObject: AdObject) = exposed()
fun writeStorage() = exposed()
fun readStorage() = exposed()
fun deleteStorage() = exposed()
fun clearStorage() = exposed()
fun getKeysStorage() = exposed()
fun getStorage() = exposed()
fun setStorage() = exposed()
fun getPrivacyFsm(sessionRepository: SessionRepository) = exposed()
fun setPrivacyFsm(sessionRepository: SessionRepository) = exposed()
fun getPrivacy(sessionRepository: SessionRepository) = exposed()
fun setPrivacy(sessionRepository: SessionRepository) = exposed()
fun getAdContext(
    getAdPlayerContext: GetAndroidAdPlayerContext,
    adData: AdData,
    impressionConfig: ImpressionConfig,
    adDataRefreshToken: AdDataRefreshToken,
    isOMActivated: IsOMActivated,
    adObject: AdObject,
) = exposed()
