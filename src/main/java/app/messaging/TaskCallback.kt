/*
 * Adapts one object, target, to several task and network callback interfaces. Each method casts
 * target or its argument to the type it expects.
 */
package app.messaging

import android.os.Bundle
import android.util.Log
import app.remote.RemoteResult
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class TaskCallback(
    val target: Any?
) : Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, OnSuccessListener<Any?>, EventListener.Factory {

    override fun apply(value: Any?): Any? {
        val event = value as SessionEvent
        // The event is encoded to text, logged at debug level and returned as UTF-8 bytes.
        val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    override fun create(call: Call): EventListener {
        // Every call gets the same listener object.
        return target as EventListener
    }

    override fun onSuccess(result: Any?) {
        (target as com.vungle.ads.internal.platform.AndroidPlatform).appSetId = (result as AppSetIdInfo).id
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException that the task failed with, and a null bundle is
        // reported as SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE");
        val registrationId = result.getString("registration_id");
        // Keys are checked in order: registration_id, then unregistered, then error. An error of
        // "RST" becomes INSTANCE_ID_RESET and other error text is thrown as is. A bundle with none
        // of these keys is logged and reported as SERVICE_NOT_AVAILABLE.
        if (registrationId != null) {
            return registrationId
        } else {
            var unregistered = result.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            } else {
                val error = result.getString("error");
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET");
                } else if (error != null) {
                    throw IOException(error);
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable());
                    throw IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // The incoming result is ignored, and the returned task is already complete with target.
        val remoteResult = target as RemoteResult
        return Tasks.forResult(remoteResult)
    }
}
