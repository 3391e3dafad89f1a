/*
 * Receives Firebase Cloud Messaging messages and only logs their sender and data payload; no
 * notification is built here. A separate public helper downloads an image from a URL into a Bitmap
 * and returns null when any step fails.
 */
package com.bribetix.freespincoinmaster.Service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bribetix.freespincoinmaster.Utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    private static final String TAG = "MyFirebaseMessagingService";
    private NotificationUtils notificationUtils;

    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        Log.d("Msg", "Message received ["+remoteMessage.getFrom()+"]");

        // Log the data payload.
        Log.d("Msg", "Message received ["+remoteMessage.getData()+"]");
    }

    /**
     * Connects, decodes the whole response stream with BitmapFactory, then closes the stream and
     * disconnects. The network I/O runs on the calling thread, so calling this on Android's main
     * thread raises NetworkOnMainThreadException, which the catch turns into null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl)
    {
        try
        {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // may also come from this path.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        }
        catch (Exception e)
        {
            // Any exception, such as a malformed URL or an I/O error, is printed and reported as
            // null.
            e.printStackTrace();
            return null;

        }
    }
}
