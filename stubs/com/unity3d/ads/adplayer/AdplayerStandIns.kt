// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.adplayer (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.adplayer

import androidx.webkit.WebViewClientCompat
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class AdPlayerScope(defaultDispatcher: CoroutineDispatcher) : KoinScopeComponent, CoroutineScope {
    override val scope: Scope by lazy { createScope(this) }
    override val coroutineContext = defaultDispatcher + SupervisorJob()
}
/**
 * The three loaders are dropped, so requests go out as they would through a plain
 * WebViewClientCompat.
 */
class AndroidWebViewClient(getCachedAsset: GetCachedAsset, getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader, getAdAssetLoader: GetAdAssetLoader) : WebViewClientCompat()
interface ExposedFunction
class GetAdAssetLoader
class GetWebViewCacheAssetLoader
fun provideGetAdCacheAssetLoader(context: android.content.Context) = GetAdAssetLoader()
fun provideGetWebViewCacheAssetLoader(context: android.content.Context) = GetWebViewCacheAssetLoader()
