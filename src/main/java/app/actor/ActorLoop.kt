/*
 * Drains SharedState's channel: each pass receives one message, hands it to the consumer and
 * lowers the readiness counter, stopping when the counter reaches zero.
 */
package app.actor

import app.messaging.SharedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger

/** The consumer loop of SharedState's actor: hands queued messages to the consumer until none are left. */
class ActorLoop(private val state: SharedState) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: with readiness at 2, the loop handles two messages and then ends. receive waits
        // while the channel is empty.
        do {
            // Throws if the scope was cancelled, so the loop stops between messages.
            scope.ensureActive()
            (state.firebase as suspend (Any?) -> Unit).invoke((state.database as Channel<Any?>).receive())
        } while ((state.readiness as AtomicInteger).decrementAndGet() != 0)
    }
}
