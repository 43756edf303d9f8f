// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.domain.work (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.domain.work

import android.content.Context
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository

class BackgroundWorker(context: Context)
class DiagnosticEventRequestWorkModifier(sessionRepository: SessionRepository, lifecycleDataSource: LifecycleDataSource)
