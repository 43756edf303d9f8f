/*
 * Forwards to Koin's indexKey so callers outside Koin can build mapping keys.
 */
package c9

import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object g_2 {
    /** The key a definition is stored under in a module's mappings. */
    fun B(clazz: KClass<*>, typeQualifier: Qualifier?, scopeQualifier: Qualifier) = indexKey(clazz, typeQualifier, scopeQualifier)
}
