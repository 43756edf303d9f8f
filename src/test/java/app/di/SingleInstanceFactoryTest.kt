/*
 * Checks that SingleInstanceFactory runs its definition's builder at most once until dropAll is
 * called. Repeated get calls on one root-scope context return the same object. After dropAll,
 * isCreated is false and the next get builds a new instance.
 */
package app.di

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.koinApplication

@OptIn(KoinInternalApi::class)
class SingleInstanceFactoryTest {

    @Test
    fun createsOnceUntilDropped() {
        // Counts builder runs. Two gets before dropAll must leave it at 1, and the get after
        // dropAll must raise it to 2.
        var built = 0
        val definition = BeanDefinition<Any>(app.sessions.ModuleRegistration.rootScopeQualifier(), Any::class, null, { built++; Any() }, Kind.Singleton, emptyList())
        val factory = SingleInstanceFactory(definition)
        val koin = koinApplication { }.koin
        // The context pairs Koin's logger with the root scope, the scope the definition was
        // declared for.
        val context = InstanceContext(koin.logger, koin.scopeRegistry.rootScope)
        val first = factory.get(context)
        assertSame(first, factory.get(context))
        assertEquals(1, built)
        factory.dropAll()
        assertFalse(factory.isCreated(context))
        assertNotSame(first, factory.get(context))
        assertEquals(2, built)
    }
}
