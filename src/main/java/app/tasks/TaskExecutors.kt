/*
 * Wraps the two executor services in SerialExecutor instances: the background and lightweight
 * executors share backgroundExecutorService, and the blocking executor uses its own.
 */
package app.tasks

import app.exec.BackgroundExecutors
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

class TaskExecutors(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {
    val backgroundExecutor: SerialExecutor = SerialExecutor(backgroundExecutorService)
    val lightweightExecutor: SerialExecutor = SerialExecutor(backgroundExecutorService)
    val blockingExecutor: SerialExecutor

    init {
        // Creates an already completed Task and discards it.
        Tasks.forResult<Any?>(null)
        this.blockingExecutor = SerialExecutor(blockingExecutorService)
    }

    companion object {
        @JvmField
        val predicates = ThreadPredicates()

        @JvmStatic
        fun initBackground() {
            // BackgroundThreadCheck(0) passes only on threads whose name starts with "Firebase
            // Background Thread #".
            ThreadPredicates.checkThread(BackgroundThreadCheck(0), BackgroundExecutors.backgroundThreadFailure)
        }
    }
}
