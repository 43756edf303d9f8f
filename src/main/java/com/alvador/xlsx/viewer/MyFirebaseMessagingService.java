package com.alvador.xlsx.viewer;

import android.os.Bundle;
import android.util.Log;

import core.PushParams;

import messaging.PushMessage;
import messaging.PushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.di.definitions.MessageBuilder;

import collections.CompactMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "SERVICE";

    public MyFirebaseMessagingService() {
    }

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        Bundle mapData = remoteMessage.bundle;
        Log.d(TAG, "From: " + mapData.getString("from"));

        // Check if message contains a data payload.
        if (((CompactMap)remoteMessage.getData()).size > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification == null && PushParams.isNotificationFlagSet(mapData)) {
            remoteMessage.notification = new PushNotification(new PushParams(mapData));
        }

        if (remoteMessage.notification != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Message Notification Body: ");
            if (remoteMessage.notification == null && PushParams.isNotificationFlagSet(mapData)) {
                remoteMessage.notification = new PushNotification(new PushParams(mapData));
            }

            String bodyText = remoteMessage.notification.body;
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
