/*
 * Tests AppOpenTaskRunnable in two roles chosen by its constructor. In one, it runs an app-open
 * load through AppOpenManager and calls onNextAction. In the other, it reads a JSON body from a
 * URL, stores the value under a key in a Ref, and signals a Condition under a ReentrantLock so a
 * waiting caller can go on. fetchKey serves the body from memory and waits as a caller would. The
 * Facebook test swaps the FacebookSdk executor to catch the task that FileUtils.fetchPublicKey
 * submits, fills its fields in place of the network, and then restores the executor.
 */
package com.welvora.library.ads.app_open_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.welvora.library.ads.callback.AppOpenCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.util.FileUtils;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
// MyApp, the manifest's application, is not in the build yet.
@Config(application = android.app.Application.class)
public class AppOpenTaskRunnableTest {

    @Test
    public void appOpenTaskLoadsThroughTheManagerAndMovesOn() {
        boolean[] movedOn = new boolean[1];
        AppOpenCallback callback = new AppOpenCallback() {
            @Override
            public void onNextAction() {
                movedOn[0] = true;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The activity is built but never set up, so it gets no lifecycle calls. run() executes on
        // the test thread, so the callback must have fired before it returns.
        new AppOpenTaskRunnable(0, new AppOpenManager(), "ad-unit", activity, Collections.emptyList(), callback).run();
        assertTrue(movedOn[0]);
    }

    @Test
    public void keyFetchStoresTheKidsKeyAndWakesTheWaiterEvenOnBadJson() throws Exception {
        // The key argument "a" selects the value under "a" in the JSON object.
        assertEquals("KEY-A", fetchKey("{\"a\": \"KEY-A\", \"b\": \"KEY-B\"}"));
        // Bad JSON leaves the result null. The await inside fetchKey would time out and fail if
        // the task did not signal here too.
        assertNull(fetchKey("not json"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void publicKeyFetchAsksTheFacebookKeysUrl() throws Exception {
        AppOpenTaskRunnable[] task = new AppOpenTaskRunnable[1];
        // The real executor is saved and restored in finally, so later tests in the same JVM are
        // not left with this fake.
        Executor executor = FacebookSdk.getExecutor();
        // Answers in place of the network: stores a key and wakes the waiting caller.
        FacebookSdk.setExecutor(runnable -> {
            // The cast shows the submitted job is an AppOpenTaskRunnable; its second, third and
            // fourth fields hold the result Ref, the lock and the condition.
            task[0] = (AppOpenTaskRunnable) runnable;
            ((Ref.ObjectRef<String>) task[0].second).element = "KEY";
            // A separate thread can take the lock only once the waiting caller's await has
            // released it, if the caller holds it while submitting as fetchKey does. This keeps
            // the signal from firing before the wait begins and being lost.
            new Thread(() -> {
                ReentrantLock lock = (ReentrantLock) task[0].third;
                lock.lock();
                try {
                    ((Condition) task[0].fourth).signal();
                } finally {
                    lock.unlock();
                }
            }).start();
        });
        try {
            assertEquals("KEY", FileUtils.fetchPublicKey("a"));
        } finally {
            FacebookSdk.setExecutor(executor);
        }
        // target holds the URL the task would have read.
        assertEquals("https://www.facebook.com/.well-known/oauth/openid/keys/", task[0].target.toString());
    }

    // Runs the key fetch on another thread against a served body and waits as FileUtils does.
    private static String fetchKey(String body) throws Exception {
        // The custom handler serves the body from memory, so the host is never looked up and no
        // socket is opened.
        URL url = new URL("https", "keys.test", 443, "/keys", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) {
                // Each getInputStream call returns a fresh UTF-8 stream of the body, and connect
                // and disconnect do nothing.
                return new HttpURLConnection(u) {
                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
        Ref.ObjectRef<String> result = new Ref.ObjectRef<>();
        ReentrantLock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // The lock is taken before the task thread starts, so its signal cannot come before await,
        // which releases the lock while waiting.
        lock.lock();
        try {
            new Thread(new AppOpenTaskRunnable(url, result, "a", lock, condition)).start();
            // await returns false on a 5-second timeout, which fails the test.
            assertTrue(condition.await(5, TimeUnit.SECONDS));
        } finally {
            lock.unlock();
        }
        // This is null when the task stored no value.
        return result.element;
    }
}
