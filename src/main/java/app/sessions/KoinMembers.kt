/*
 * Extension wrappers that opt in to KoinInternalApi in one place; b goes through
 * ModuleRegistration because Kotlin code cannot read Koin's internal createdAtStart flag.
 */
package app.sessions

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import kotlin.reflect.KClass

// Koin members under the short names defineModule uses.
internal fun Module.b() = ModuleRegistration.createdAtStart(this)
@OptIn(KoinInternalApi::class)
internal fun Module.c(factory: InstanceFactory<*>) = indexPrimaryType(factory)
@OptIn(KoinInternalApi::class)
internal fun Module.d(factory: SingleInstanceFactory<*>) = prepareForCreationAtStart(factory)
@OptIn(KoinInternalApi::class)
internal val Module.d get() = mappings
internal val InstanceFactory<*>.a get() = beanDefinition
internal val BeanDefinition<*>.a get() = scopeQualifier
internal val BeanDefinition<*>.c get() = qualifier
/**
 * Setting f replaces the definition's secondaryTypes list as a whole.
 */
internal var BeanDefinition<*>.f: List<KClass<*>>
    get() = secondaryTypes
    set(value) { secondaryTypes = value }
