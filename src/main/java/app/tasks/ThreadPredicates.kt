/*
 * Wraps Kotlin's check so Java callers can assert a thread; the message lambda runs only when the
 * check fails.
 */
package app.tasks

/** Thread assertions of the task executors. */
class ThreadPredicates {
    companion object {
        /** Throws IllegalStateException with the failure message when the check does not hold. */
        @JvmStatic
        fun checkThread(isCorrectThread: () -> Boolean, failureMessage: () -> String) {
            check(isCorrectThread(), failureMessage)
        }
    }
}
