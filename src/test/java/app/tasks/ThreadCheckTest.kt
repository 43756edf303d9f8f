/*
 * Checks the thread-name-based BackgroundThreadCheck and initBackground by running each call on a
 * new thread with a chosen name. The constructor argument selects which threads pass: 0 accepts
 * the background pool's names, 1 the blocking pool's names, and 2 any thread except the main
 * thread. The test body itself runs on the main thread. initBackground is expected to throw
 * IllegalStateException, with the thread's name in the message, when called from a thread whose
 * name the check rejects.
 */
package app.tasks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreadCheckTest {
    /**
     * Runs block on a new thread with the given name and waits for it; runCatching carries any
     * exception back, so it is rethrown on the test thread where assertThrows can catch it.
     */
    private fun <T> onThread(name: String, block: () -> T): T {
        var result: Result<T>? = null
        Thread({ result = runCatching(block) }, name).apply { start(); join() }
        return result!!.getOrThrow()
    }

    @Test
    fun checksMatchThreadNamesAndTheMainThread() {
        assertTrue(onThread("Firebase Background Thread #2") { BackgroundThreadCheck(0)() })
        assertFalse(onThread("Firebase Blocking Thread #2") { BackgroundThreadCheck(0)() })
        assertTrue(onThread("Firebase Blocking Thread #0") { BackgroundThreadCheck(1)() })
        assertTrue(onThread("worker") { BackgroundThreadCheck(2)() })
        // Called directly on the test's main thread, which mode 2 rejects.
        assertFalse(BackgroundThreadCheck(2)())
    }

    @Test
    fun initBackgroundFailsOffTheBackgroundThreads() {
        onThread("Firebase Background Thread #0") { TaskExecutors.initBackground() }
        val e = assertThrows(IllegalStateException::class.java) { onThread("worker") { TaskExecutors.initBackground() } }
        assertEquals("Must be called on a background thread, was called on worker.", e.message)
    }
}
