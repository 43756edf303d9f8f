// Stand-ins for Unity Ads SDK classes of com.unity3d.services.ads.measurements (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.ads.measurements

class MeasurementsService
