/*
 * Reacts to a successful task result in one of two ways, chosen by listenerMode, and casts the
 * untyped result to the type that mode expects.
 */
package app.messaging

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics

// listenerMode 1 handles a sync scheduler, any other value handles a cloud message
class MessagingSuccessListener(val messaging: FirebaseMessaging, val listenerMode: Int) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (listenerMode) {

            1 -> {
                val scheduler = result as SyncScheduler
                // Scheduling needs auto-init enabled and a queued item in the scheduler's store.
                // syncing is read under the scheduler's lock, so schedule(0L) is skipped while a
                // sync is running.
                if (messaging.isAutoInitEnabled && scheduler.store.peek() != null) {
                    val syncing = synchronized(scheduler) {
                        scheduler.syncing
                    }
                    if (!syncing) {
                        scheduler.schedule(0L)
                    }
                }
            }
            else -> {
                val message = result as CloudMessage?
                if (message != null) {
                    MessagingAnalytics.logNotificationReceived(message.intent)
                    val proxiedNotificationData = Rpc(FirebaseApp.getInstance().applicationContext).proxiedNotificationData
                    // The new listener uses mode 2, which takes this same branch again for the
                    // proxied data result.
                    proxiedNotificationData.addOnSuccessListener(MessagingSuccessListener(messaging, 2))
                }
            }
        }
    }
}
