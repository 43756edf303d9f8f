package app.tasks

import android.os.Looper
import app.text.StringUtils

// 0: background thread, 1: blocking thread, else: any thread but the main one
internal class BackgroundThreadCheck(private val type: Int) : () -> Boolean {
    /**
     * Types 0 and 1 match by thread-name prefix, so a thread with a different name fails even if
     * it belongs to that pool.
     */
    fun checkThread(): Boolean {
        return when {
            type == 0 -> StringUtils.startsWith(Thread.currentThread().name, "Firebase Background Thread #")
            type == 1 -> StringUtils.startsWith(Thread.currentThread().name, "Firebase Blocking Thread #")
            else -> !Looper.getMainLooper().isCurrentThread
        }
    }

    override operator fun invoke(): Boolean = checkThread()
}
