/*
 * Builds the failure text lazily, so it names whichever thread failed the check.
 */
package app.exec

/** Failure messages of the task executors' thread checks. */
object BackgroundExecutors {
    @JvmField
    val backgroundThreadFailure: () -> String =
        { "Must be called on a background thread, was called on ${Thread.currentThread().name}." }
}
