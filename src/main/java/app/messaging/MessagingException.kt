/*
 * An exception carrying a message, where one constructor also takes an exception that becomes its
 * cause.
 */
package app.messaging

import java.util.Locale

public class MessagingException : Exception {

    constructor(message: String, e: Exception?) : super(message, e)
    constructor(message: String?) : super(message) {
        message?.lowercase(Locale.US)
    }

    constructor(message: String, i: Int) : super(message)
}
