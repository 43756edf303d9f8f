package app.tasks

import android.os.Looper

// 0: background thread, 1: blocking thread, else: any thread but the main one
internal class BackgroundThreadCheck(private val type: Int) : () -> Boolean {
    /**
     * Types 0 and 1 match by thread-name prefix, so a thread with a different name fails even if
     * it belongs to that pool.
     */
    fun checkThread(): Boolean {
        return when {
            type == 0 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            type == 1 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            else -> !Looper.getMainLooper().isCurrentThread
        }
    }

    override operator fun invoke(): Boolean = checkThread()
}
