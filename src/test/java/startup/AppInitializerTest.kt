/*
 * Robolectric tests of AppInitializer: discovering initializers from a metadata Bundle, running
 * their dependencies first, caching each result so it is created once, and failing on dependency
 * cycles and unknown class names. The nested initializers append to a companion list that each
 * test instance clears.
 */
package startup

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import androidx.startup.StartupException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Only string values are stored, and the value "androidx.startup" is what marks a key as an
 * initializer class.
 */
private fun bundleOf(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInitializerTest {
    class Dependency : Initializer<String> {
        /**
         * Each create records its name, so the order and count of runs can be checked.
         */
        override fun create(context: Context) = "dependency".also { created += it }
        override fun dependencies() = emptyList<Class<out Initializer<*>>>()
    }

    class Component : Initializer<String> {
        override fun create(context: Context) = "component".also { created += it }
        override fun dependencies() = listOf<Class<out Initializer<*>>>(Dependency::class.java)
    }

    class Loop : Initializer<String> {
        override fun create(context: Context) = "loop"
        /**
         * An initializer that depends on itself is the smallest cycle.
         */
        override fun dependencies() = listOf<Class<out Initializer<*>>>(Loop::class.java)
    }

    /**
     * JUnit makes a new instance per test, so this clears the shared list before each test. The
     * initializers are created from their classes and can reach only the companion list.
     */
    private val created = Companion.created.apply { clear() }
    private val initializer = AppInitializer(RuntimeEnvironment.getApplication())

    @Test
    fun discoversMarkedInitializersAndRunsDependenciesFirstOnce() {
        // The key with a different value is skipped and never loaded, while an unknown class with
        // the marker value fails, as the next test shows.
        initializer.discoverInitializers(bundleOf(Component::class.java.name to "androidx.startup", "no.such.Key" to "other"))
        assertEquals(listOf("dependency", "component"), created)
        // The second request returns the cached "component" without calling create again, so the
        // list keeps two entries.
        assertEquals("component", initializer.doInitialize(Component::class.java, HashSet<Any>()))
        assertEquals(2, created.size)
        // mDiscovered holds only the marked class, not the dependency it pulled in.
        assertEquals(setOf(Component::class.java), initializer.mDiscovered)
    }

    @Test
    fun cyclesAndUnknownClassesFail() {
        val cycle = assertThrows(StartupException::class.java) {
            initializer.discoverInitializers(bundleOf(Loop::class.java.name to "androidx.startup"))
        }
        // The cycle is raised as an IllegalStateException wrapped in StartupException.
        assertEquals(IllegalStateException::class.java, cycle.cause!!.javaClass)
        // An unknown class name carrying the marker value also fails, wrapped as StartupException.
        assertThrows(StartupException::class.java) { initializer.discoverInitializers(bundleOf("no.such.Init" to "androidx.startup")) }
    }

    companion object {
        val created = mutableListOf<String>()
    }
}
