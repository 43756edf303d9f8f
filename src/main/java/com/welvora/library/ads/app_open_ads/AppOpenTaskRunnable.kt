/*
 * Bundles one of five deferred calls into a single Runnable: taskId picks the call, and up to five
 * untyped slots hold its arguments until run casts them back to concrete types. Task 0 starts an
 * app-open ad load. Tasks 1, 2 and the fallback pass their slots on to other library routines.
 * Task 3 downloads a JSON document and hands one field to a thread waiting on a Condition. The two
 * secondary constructors fix the id and the slot order for tasks 2 and 3, so their callers need
 * not know the layout.
 */
package com.welvora.library.ads.app_open_ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.welvora.library.ads.callback.AppOpenCallback
import app.util.FileUtils
import com.applovin.impl.a1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.g_2
import com.applovin.impl.w2_2
import com.vungle.ads.internal.downloader.r_2
import com.vungle.ads.internal.executor.l_2
import com.vungle.ads.internal.load.k_2
import com.vungle.ads.internal.load.m_2
import com.vungle.ads.internal.util.t_2
import loader.LoadRequest
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs one of several deferred tasks; taskId selects the task, the other fields carry its arguments.
class AppOpenTaskRunnable(@JvmField val taskId: Int, @JvmField val target: Any?, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : Runnable {

    /**
     * Activity goes into the second slot and parameters into the third, the reverse of this
     * constructor's parameter order; task 2 in run reads them back from those same slots.
     */
    constructor(service: MediationServiceImpl, adapter: w2_2, parameters: g_2, activity: Activity, listener: com.applovin.impl.mediation.ads.a_2.a_3) : this(2, service, adapter, activity, parameters, listener)

    /**
     * The key name goes into first and the result holder into second, matching how task 3 unpacks
     * them; the caller keeps the same lock and condition so it can wait for the signal.
     */
    constructor(openIdKeyUrl: URL, result: Ref.ObjectRef<String?>, kid: String, lock: ReentrantLock, condition: Condition) : this(3, openIdKeyUrl, kid, result, lock, condition)

    override fun run() {
        // Slots are cast without checks, so a wrong type throws ClassCastException when run
        // executes, not at construction; a null slot cast to a non-null type also throws.
        when (taskId) {
            0 -> AppOpenManager.loadOpenAd(target as AppOpenManager, first as String, second as Activity, third as List<*>, fourth as AppOpenCallback)
            1 -> a1_2.a(target as a1_2, first as View, second as FrameLayout, third as ViewTreeObserver, fourth as ViewTreeObserver.OnGlobalLayoutListener)
            2 -> MediationServiceImpl.a(target as MediationServiceImpl, first as w2_2, third as g_2, second as Activity, fourth as com.applovin.impl.mediation.ads.a_2.a_3)
            3 -> {
                val url = target as URL
                @Suppress("UNCHECKED_CAST")
                val result = second as Ref.ObjectRef<String?>
                val key = first as String
                val reentrantLock = third as ReentrantLock
                val condition = fourth as Condition
                val connection = url.openConnection() as HttpURLConnection
                try {
                    try {
                        // readText loads the whole response into memory; if getInputStream throws,
                        // for example on an error status, control jumps to the catch and
                        // result.element keeps whatever value it had.
                        val body = connection.getInputStream().bufferedReader().readText()
                        connection.getInputStream().close()
                        // A missing key does not throw here, so the catch is reached by I/O or
                        // JSON parsing failures rather than by an absent field.
                        result.element = JSONObject(body).optString(key)
                    } catch (e: Exception) {
                        Log.d(FileUtils::class.java.name, if (e.message != null) e.message!! else "Error getting public key")
                    }
                } finally {
                    // Wake up the thread waiting for the key, whether or not it was read.
                    connection.disconnect()
                    // Condition.signal must be called while holding its lock, otherwise it throws
                    // IllegalMonitorStateException; the inner finally releases the lock even if
                    // signal fails, and signal wakes at most one waiting thread.
                    reentrantLock.lock()
                    try {
                        condition.signal()
                    } finally {
                        reentrantLock.unlock()
                    }
                }
            }
            else -> m_2.a(
                target as k_2,
                first as LoadRequest,
                second as t_2,
                third as r_2,
                fourth as l_2
            )
        }
    }
}
