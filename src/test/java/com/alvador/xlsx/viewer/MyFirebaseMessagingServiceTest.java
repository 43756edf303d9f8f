/*
 * Checks what the messaging service writes to the log under the "SERVICE" tag: the sender, the
 * data map, a notification body when one is present, and refreshed tokens. Each test builds a
 * RemoteMessage from string pairs, passes it to onMessageReceived or onNewToken, and compares
 * every line logged for that tag, in order.
 */
package com.alvador.xlsx.viewer;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        // The log is cleared before the service is created, so lines written by onCreate would
        // also be compared.
        ShadowLog.clear();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SERVICE")) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Arguments alternate key and value, so an odd count reads past the end and throws. Keys such
     * as "from" and the "gcm." ones become message fields, not data, which is why "k","v" alone
     * gives the payload {k=v}.
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void dataAndNotificationAreBothLogged() {
        service.onMessageReceived(message("from", "sender", "k", "v", "gcm.n.e", "1", "gcm.n.body", "Hello"));
        assertEquals(Arrays.asList("From: sender", "Message data payload: {k=v}",
                "Message Notification Body: Hello"), logs());
    }

    @Test
    public void onlyDataLogsNoBodyEvenWithABodyKeyButNoFlag() {
        // Here the body key comes without the flag key, and the expected lines hold no body.
        service.onMessageReceived(message("from", "sender", "k", "v", "gcm.n.body", "Hidden"));
        assertEquals(Arrays.asList("From: sender", "Message data payload: {k=v}"), logs());
    }

    @Test
    public void notificationFlagInDataBuildsTheNotification() {
        // Both keys go in through addData, yet no data line is expected, and with no sender set
        // the sender logs as "null".
        service.onMessageReceived(new RemoteMessage.Builder("to@fcm.googleapis.com")
                .addData("gcm.notification.e", "1").addData("gcm.notification.body", "Hi").build());
        assertEquals(Arrays.asList("From: null", "Message Notification Body: Hi"), logs());
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("tok123");
        assertEquals(Arrays.asList("Refreshed token: tok123"), logs());
    }
}
