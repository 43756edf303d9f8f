// Stand-ins for Unity Ads SDK classes of com.unity3d.services.ads.token (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.services.ads.token

import com.unity3d.services.core.di.IServiceComponent

class AsyncTokenStorage
class InMemoryTokenStorage : IServiceComponent, TokenStorage
interface TokenStorage
