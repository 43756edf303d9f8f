// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.data.datasource (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.data.datasource

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

interface AnalyticsDataSource
class AndroidAnalyticsDataSource : AnalyticsDataSource
class AndroidDeveloperConsentDataSource(flattenerRulesUseCase: FlattenerRulesUseCase, jsonStorage: JsonStorage) : DeveloperConsentDataSource
class AndroidDynamicDeviceInfoDataSource(context: Context, lifecycleDataSource: LifecycleDataSource) : DynamicDeviceInfoDataSource
class AndroidLegacyUserConsentDataSource(flattenerRulesUseCase: FlattenerRulesUseCase, jsonStorage: JsonStorage) : LegacyUserConsentDataSource
class AndroidLifecycleDataSource : LifecycleDataSource, LifecycleEventObserver {
    /**
     * Every lifecycle event is ignored, so registering this observer has no effect.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
class AndroidLocalCacheDataSource : CacheDataSource
class AndroidMediationDataSource : MediationDataSource
class AndroidPrivacyDeviceInfoDataSource : PrivacyDeviceInfoDataSource
class AndroidRemoteCacheDataSource : CacheDataSource
class AndroidStaticDeviceInfoDataSource : StaticDeviceInfoDataSource
interface ByteStringDataSource
interface CacheDataSource
interface DeveloperConsentDataSource
interface DynamicDeviceInfoDataSource
/**
 * It never asks to migrate and hands back the data unchanged, so the store keeps the bytes it
 * already holds.
 */
class FetchGLInfoDataMigration : DataMigration<ByteArray> {
    override suspend fun shouldMigrate(currentData: ByteArray) = false
    override suspend fun migrate(currentData: ByteArray) = currentData
    override suspend fun cleanUp() {}
}
interface LegacyUserConsentDataSource
interface LifecycleDataSource
interface MediationDataSource
interface PrivacyDeviceInfoDataSource
interface StaticDeviceInfoDataSource
class UniversalRequestDataSource
class WebviewConfigurationDataSource
