// Stand-in for Firebase Cloud Messaging's service (the push service is not rebuilt here): started by
// the system for com.google.firebase.MESSAGING_EVENT, it hands on the message that the starting
// intent's extras carry: "from", and the rest as data.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            // Unlike FCM, every other extra becomes data, stringified.
            if (!key.equals("from")) data.put(key, String.valueOf(extras.get(key)));
        }
        onMessageReceived(new RemoteMessage(extras.getString("from"), data));
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
