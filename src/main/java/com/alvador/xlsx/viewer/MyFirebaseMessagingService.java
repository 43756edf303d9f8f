package com.alvador.xlsx.viewer;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.di.definitions.MessageBuilder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "SERVICE";

    public MyFirebaseMessagingService() {
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Message Notification Body: ");
            String bodyText = remoteMessage.getNotification().getBody();
            MessageBuilder.appendAndLog(sb, bodyText, TAG);
        }
    }

    // This method is called when the token is refreshed
    @Override
    public final void onNewToken(String token) {
        // The token is only logged here, not stored or sent.
        Log.d(TAG, "Refreshed token: " + token);
    }
}
