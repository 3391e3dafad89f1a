/*
 * Handles Firebase instance ID token refreshes. It reads the current token and stores it under key
 * regId in the private ah_firebase preferences. It then hands the token to a method that only
 * logs, and sends a local broadcast with action registrationComplete carrying the token as extra
 * "token". Receivers registered with LocalBroadcastManager for that action in the same process get
 * the new token.
 */
package com.bribetix.freespincoinmaster.Service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh()
    {
        // getToken may return null when no token has been issued yet, and a null is stored and
        // broadcast as is.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Saving reg id to shared preferences
        storeRegIdInPref(refreshedToken);

        sendRegistrationToServer(refreshedToken);

        // Notify UI that registration has completed
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
    private void sendRegistrationToServer(final String token)
    {
        // Only a fixed message is logged; the token value is neither logged nor sent.
        Log.e(TAG, "sendRegistrationToServer: token received");
    }

    private void storeRegIdInPref(String token)
    {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously and returns only after the preferences are saved.
        editor.commit();
    }
}
