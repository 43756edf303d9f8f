// Stand-ins for Unity Ads SDK classes of com.unity3d.services.core.request.metrics (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.core.request.metrics

interface SDKMetricsSender
