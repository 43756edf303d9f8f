/*
 * Run by SingleInstanceFactory.get under its lock; rechecking isCreated there keeps two racing
 * callers from creating two instances.
 */
package app.sessions

import app.di.SingleInstanceFactory
import org.koin.core.instance.InstanceContext

/** The locked step of SingleInstanceFactory.get: creates the instance unless one is stored. */
class InstanceCreator(
    @JvmField val index: Int,
    @JvmField val factory: SingleInstanceFactory,
    @JvmField val context: InstanceContext,
) : () -> Unit {
    override fun invoke() {
        if (!factory.isCreated(context)) factory.instance = factory.create(context)
    }
}
