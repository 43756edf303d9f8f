/*
 * Checks TaskCallback in three uses. As a continuation it turns a registration response bundle
 * into a token or an IOException message. As a success continuation it returns the RemoteResult it
 * was built with. As a function it encodes a SessionEvent as JSON bytes.
 */
package app.messaging

import android.app.Application
import android.os.Bundle
import app.remote.RemoteResult
import app.sessions.SessionEvent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Builds a Bundle of string extras from key-value pairs.
 */
private fun bundleOf(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskCallbackTest {
    /**
     * Runs continuations on the calling thread, so each task is complete as soon as continueWith
     * returns.
     */
    private val direct = Executor { it.run() }

    private fun token(result: Task<Any?>): Any? {
        val task = result.continueWith(direct, TaskCallback(null))
        // Returns the IOException message when the continuation failed, and the token otherwise.
        return task.exception?.let { (it as IOException).message } ?: task.result
    }

    @Test
    fun rpcResponsesBecomeTokensOrIoErrors() {
        // registration_id takes priority over an error in the same bundle, and an unregistered
        // value is returned as the token. Error RST becomes INSTANCE_ID_RESET while other errors
        // keep their text, and an empty or null bundle gives SERVICE_NOT_AVAILABLE.
        listOf("token" to bundleOf("registration_id" to "token", "error" to "RST"), "gone" to bundleOf("unregistered" to "gone"),
            "INSTANCE_ID_RESET" to bundleOf("error" to "RST"), "TOO_MANY" to bundleOf("error" to "TOO_MANY"),
            "SERVICE_NOT_AVAILABLE" to bundleOf(), "SERVICE_NOT_AVAILABLE" to null)
            .forEach { (expected, bundle) -> assertEquals(expected, token(Tasks.forResult<Any?>(bundle))) }
        // A failed source task passes its IOException through with the message unchanged.
        assertEquals("TIMEOUT", token(Tasks.forException(IOException("TIMEOUT"))))
    }

    @Test
    fun otherCallbacksHandOnTheirTarget() {
        val remote = RemoteResult()
        // The source task's result is ignored, and the continuation resolves to the RemoteResult
        // given to the constructor.
        assertSame(remote, Tasks.forResult<Any?>("ignored").onSuccessTask(direct, TaskCallback(remote)).result)
        val bytes = TaskCallback(null).apply(SessionEvent("SESSION_START", "abc")) as ByteArray
        assertEquals("{\"event_type\":\"SESSION_START\",\"session_id\":\"abc\"}", String(bytes))
    }
}
