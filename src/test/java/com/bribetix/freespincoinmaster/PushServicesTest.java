/*
 * Tests the app's Firebase messaging services as the system would start them. deliver looks up the
 * service the manifest registers for an intent's action and runs its start command. The token test
 * expects the current FirebaseInstanceId token saved as "regId" in the "ah_firebase" preferences
 * and sent once in a local "registrationComplete" broadcast. The message test reads the lines
 * logged under tag "Msg". The image test serves the app's coin icon from a local HTTP server and
 * checks getBitmapfromUrl decodes it and gives null for a path the server lacks.
 */
package com.bribetix.freespincoinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;

import com.bribetix.freespincoinmaster.Service.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The push services, started as the system starts them, and the image fetch. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    /**
     * The Robolectric application; preferences and local broadcasts both go through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // Starts the app's service that the manifest registers for the intent's action
    @SuppressWarnings("unchecked")
    private void deliver(Intent intent) throws ClassNotFoundException {
        // Naming the package limits the lookup to this app's services.
        intent.setPackage(context.getPackageName());
        // resolveService gives null when no service matches, which would fail here with a
        // NullPointerException.
        String service = context.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // Start id 1 with no flags, as a first start from the system.
        Robolectric.buildService((Class<Service>) Class.forName(service), intent).create().startCommand(0, 1);
    }

    @Test
    public void issuedTokenIsStoredAndBroadcast() throws Exception {
        final List<String> received = new ArrayList<>();
        // Registered before delivery so a broadcast sent while the service handles the event is
        // caught.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));

        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        // Runs any work the service posted to the main looper before the checks.
        TestApp.idle();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, context.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // Exactly one broadcast, carrying the same token that was saved.
        assertEquals(List.of(token), received);
    }

    @Test
    public void incomingMessageIsLogged() throws Exception {
        // The extras stand for the message: "from" is the sender and the others its data.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender-7")
                .putExtra("title", "New spins").putExtra("link", "https://rewards.example/1"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Msg");
        assertEquals("Message received [sender-7]", logs.get(0).msg);
        // The data line is checked with contains, so the order of its entries does not matter.
        assertTrue(logs.get(1).msg.contains("title=New spins") && logs.get(1).msg.contains("link=https://rewards.example/1"));
    }

    @Test
    public void imageFromUrlIsDecodedAndNullWithoutOne() throws Exception {
        // The app's own coin icon is served, so the decoded bitmap must measure its 48 by 48
        // pixels.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/coinico.png"));
        // Port 0 lets the system choose a free port, read back when building root.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /coin.png is registered, so other paths get a 404 from the server.
        server.createContext("/coin.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
        try {
            String root = "http://127.0.0.1:" + server.getAddress().getPort();
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            Bitmap bitmap = service.getBitmapfromUrl(root + "/coin.png");
            assertEquals(48, bitmap.getWidth());
            assertEquals(48, bitmap.getHeight());
            // A 404 answer must give null rather than throw.
            assertNull(service.getBitmapfromUrl(root + "/nothing.png"));
        } finally {
            // In finally so a failed assert still frees the port; 0 stops without waiting.
            server.stop(0);
        }
    }
}
