/*
 * Koin instance factory that keeps one built instance in a field. get runs InstanceCreator under a
 * lock on this factory and returns what it stored, failing if nothing was stored. drop and dropAll
 * clear the field so a later get builds again.
 */
package app.di

import app.sessions.InstanceCreator
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceContext
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope

class SingleInstanceFactory(beanDefinition: BeanDefinition<Any>) : InstanceFactory<Any>(beanDefinition) {

    @JvmField
    var instance: Any? = null

    override fun isCreated(context: InstanceContext?) = instance != null

    override fun drop(scope: Scope?) { instance = null }

    override fun dropAll() = drop()

    /**
     * Returns the cached value if set, otherwise builds through the definition.
     */
    override fun create(context: InstanceContext): Any = instance ?: super.create(context)

    override fun get(context: InstanceContext): Any {
        // The creator stores its result in [instance] while the lock is held.
        synchronized(this, InstanceCreator(4, this, context))
        return instance ?: error("Single instance created couldn't return value")
    }
}
