// Stand-ins for Unity Ads SDK classes of com.unity3d.ads.core.configuration (not served): only the constructors and
// supertypes the Koin definitions use.
package com.unity3d.ads.core.configuration

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.misc.JsonStorage

class AlternativeFlowReader(configurationReader: ConfigurationReader, sessionRepository: SessionRepository)
class GameServerIdReader(jsonStorage: JsonStorage) : MetadataReader
interface MetadataReader
