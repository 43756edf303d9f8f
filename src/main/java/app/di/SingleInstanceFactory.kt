package app.di

import app.sessions.InstanceCreator
import injection.InstanceContext

class SingleInstanceFactory protected constructor() : InstanceProvider<Any>(null) {

    @JvmField
    var instance: Any? = null

    /**
     * Once a value is stored, later calls return it directly and skip the provider's own lookup.
     */
    override fun get(context: InstanceContext): Any? = instance ?: super.get(context)

    override fun create(context: InstanceContext): Any {
        // The creator stores its result in [instance] while the lock is held.
        synchronized(this, InstanceCreator(4, this, context))
        return instance ?: error("Single instance created couldn't return value")
    }
}
