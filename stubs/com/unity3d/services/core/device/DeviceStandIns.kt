// Stand-ins for Unity Ads SDK classes of com.unity3d.services.core.device (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.core.device

interface VolumeChange
class VolumeChangeContentObserver : VolumeChange
class VolumeChangeMonitor
