// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.data.manager (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.data.manager

class AndroidOmidManager : OmidManager
class AndroidSDKPropertiesManager : SDKPropertiesManager
class AndroidStorageManager : StorageManager
interface OmidManager
interface SDKPropertiesManager
interface StorageManager
class TransactionEventManager
