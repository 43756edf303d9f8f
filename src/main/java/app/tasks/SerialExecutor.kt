/*
 * Serializes commands by chaining each one onto the previous one's task; continueWith runs the
 * next command even when the previous one threw.
 */
package app.tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/** Runs its tasks one after another on the shared executor service, in the order they came. */
class SerialExecutor(val executorService: ExecutorService) : Executor {
    private var tail: Task<*> = Tasks.forResult<Any?>(null)

    @Synchronized
    override fun execute(command: Runnable) {
        tail = tail.continueWith(executorService) { command.run() }
    }
}
