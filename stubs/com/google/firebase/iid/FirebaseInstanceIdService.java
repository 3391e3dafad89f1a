// Stand-in for Firebase Instance ID's service (the push service is not rebuilt here): started by
// the system for com.google.firebase.INSTANCE_ID_EVENT, it hands on a token refresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, whatever the intent carries.
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
