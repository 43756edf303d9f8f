/*
 * Schedules one run of the sync task after a delay and keeps syncing true from scheduling until
 * that run ends.
 */
package app.messaging

import java.util.Queue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Runs the stored topic operations, one sync at a time (FCM's topics subscriber). */
class SyncScheduler(val store: Queue<String>, private val executor: ScheduledExecutorService, private val sync: Runnable) {
    @JvmField
    var syncing = false

    @Synchronized
    fun schedule(delaySeconds: Long) {
        syncing = true
        executor.schedule({
            sync.run()
            // Cleared under the same lock that schedule holds while setting it.
            synchronized(this) { syncing = false }
        }, delaySeconds, TimeUnit.SECONDS)
    }
}
