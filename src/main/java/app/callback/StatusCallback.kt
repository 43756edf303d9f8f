/*
 * Implementers get onComplete when a task ends, and onStatus with a code and a payload that may be
 * null.
 */
package app.callback

/** A callback told of a finished task and of status codes with their payloads. */
interface StatusCallback {
    fun onComplete()

    fun onStatus(i: Int, o: Any?)
}
