/*
 * Runs MessagingSuccessListener against a real FirebaseMessaging built under Robolectric. With
 * second argument 1 and a SyncScheduler holding one queued entry, onSuccess must start exactly one
 * sync on the scheduler's executor. The sync's completion callback fires, and syncing is false
 * once the executor has drained. The remaining calls go to a shut-down executor, so they pass only
 * if nothing is submitted. A null argument with second argument 2 must also return quietly.
 */
package app.messaging

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingSuccessListenerTest {
    private fun messaging(): FirebaseMessaging {
        val context = RuntimeEnvironment.getApplication()
        // The component registrars normally come from the merged manifest.
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar", "com.google.firebase.installations.FirebaseInstallationsRegistrar")
                    .forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        })
        // Initializes the default app, which FirebaseMessaging.getInstance then resolves against.
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:123:android:abc")
            .setProjectId("test").setApiKey("AIzaSyTestKey-0123456789012345678901").build())
        return FirebaseMessaging.getInstance()
    }

    @Test
    fun pendingTopicOperationsStartOneSync() {
        val messaging = messaging()
        val executor = Executors.newSingleThreadScheduledExecutor()
        val synced = CountDownLatch(1)
        // The queue holds one pending entry. The last argument runs when the sync completes and
        // releases the latch.
        val scheduler = SyncScheduler(ArrayDeque(listOf("S!news")), executor) { synced.countDown() }
        MessagingSuccessListener(messaging, 1).onSuccess(scheduler)
        assertTrue(synced.await(5, TimeUnit.SECONDS))
        // Waiting for termination makes sure the sync task has fully returned before syncing is
        // checked.
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
        assertFalse(scheduler.syncing)

        // Nothing pending, or a sync already running, schedules nothing (the executor is shut down).
        MessagingSuccessListener(messaging, 1).onSuccess(SyncScheduler(ArrayDeque(), executor) {})
        MessagingSuccessListener(messaging, 1).onSuccess(SyncScheduler(ArrayDeque(listOf("S!news")), executor) {}.apply { syncing = true })
        // With second argument 2, a null result is accepted without error.
        MessagingSuccessListener(messaging, 2).onSuccess(null)
    }
}
