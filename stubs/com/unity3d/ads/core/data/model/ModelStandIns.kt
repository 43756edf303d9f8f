// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.data.model (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.data.model

class AdData
class AdDataRefreshToken
class AdObject
class ImpressionConfig
