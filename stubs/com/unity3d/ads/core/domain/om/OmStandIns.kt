// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.domain.om (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.domain.om

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

/**
 * Each class here drops its constructor arguments and has no members, so no open-measurement
 * session is ever started, finished or recorded.
 */
class AndroidOmFinishSession(openMeasurementRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) : OmFinishSession
class AndroidOmImpressionOccurred(openMeasurementRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) : OmImpressionOccurred
interface AndroidOmInteraction
class AndroidOmStartSession(openMeasurementRepository: OpenMeasurementRepository, sendDiagnosticEvent: SendDiagnosticEvent) : AndroidOmInteraction
class CommonGetOmData(openMeasurementRepository: OpenMeasurementRepository) : GetOmData
class CommonIsOMActivated(openMeasurementRepository: OpenMeasurementRepository) : IsOMActivated
interface GetOmData
class InitializeOMAndroidSDK(context: Context, sendDiagnosticEvent: SendDiagnosticEvent, sessionRepository: SessionRepository, openMeasurementRepository: OpenMeasurementRepository) : InitializeOMSDK
interface InitializeOMSDK
interface IsOMActivated
interface OmFinishSession
interface OmImpressionOccurred
