// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.domain.privacy (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.domain.privacy

class DeveloperConsentFlattenerRulesUseCase : FlattenerRulesUseCase
interface FlattenerRulesUseCase
class LegacyUserConsentFlattenerRulesUseCase : FlattenerRulesUseCase
