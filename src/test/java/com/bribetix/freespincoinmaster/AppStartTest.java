/*
 * Tests how MainActivity starts from remote config. start writes two RemotConfig records, one
 * under key 1 for another app type with every number 9 and one under key 2 for this app's type,
 * then builds MainActivity and runs the looper so the config read lands. The first test expects
 * only the matching record's values in BaseActivity's static fields, no dialog, and buttons that
 * open CategoryDetailsActivity with type "1" or "2". The second expects a newer server version to
 * show an update prompt that opens the store, and, with the update flag set, one that cannot be
 * refused.
 */
package com.bribetix.freespincoinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bribetix.freespincoinmaster.Activity.BaseActivity;
import com.bribetix.freespincoinmaster.Activity.CategoryDetailsActivity;
import com.bribetix.freespincoinmaster.Activity.MainActivity;
import com.bribetix.freespincoinmaster.Model.RemotConfig;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The app's start: MainActivity loads this app's remote config and opens the two lists. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The type MainActivity is expected to match; any 9 in the asserts would show the other record
     * was read.
     */
    private static final String APP_TYPE = "#0001";

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /**
     * appVersion becomes the server version and update marks the prompt as forced.
     */
    private MainActivity start(int appVersion, boolean update) {
        FirebaseDatabase.getInstance().getReference("RemotConfig").child("1").setValue(
                new RemotConfig("#0002", 9, 9, 9, 9, 9, 9, 9, "other.app", true, 9, "Other app"));
        FirebaseDatabase.getInstance().getReference("RemotConfig").child("2").setValue(
                new RemotConfig(APP_TYPE, 1, 0, 2, 3, 0, 4, 6, "this.app", update, appVersion, "New version"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config read is posted to the main looper and runs here.
        TestApp.idle();
        return activity;
    }

    @Test
    public void startLoadsThisAppsConfigAndItsButtonsOpenTheLists() {
        MainActivity activity = start(5, false);

        // Eight static fields are gathered into one list so a single assert checks them in order.
        assertEquals(Arrays.asList(3, 0, 4, 1, 0, 2, 6, 5), Arrays.asList(BaseActivity.Banner1, BaseActivity.Banner2,
                BaseActivity.Banner3, BaseActivity.Interstitial1, BaseActivity.Interstitial2, BaseActivity.Interstitial3,
                BaseActivity.LocalCounter, BaseActivity.ServerAppVersion));
        assertEquals("this.app", BaseActivity.AppUrl);
        assertEquals("New version", BaseActivity.AppUpdateMessage);
        assertFalse(BaseActivity.Update);
        assertTrue(BaseActivity.isloadData);
        // Server version 5 brings no prompt, while 6 in the next test does.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        activity.findViewById(R.id.spinsButton).performClick();
        Intent spins = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), spins.getComponent().getClassName());
        // The spins button sends "1"; the coins button below sends "2".
        assertEquals("1", spins.getStringExtra("type"));
        activity.findViewById(R.id.coinsButton).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void newerVersionOnTheServerPromptsAnUpdate() {
        MainActivity activity = start(6, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the config's AppUrl, "this.app".
        assertEquals("http://play.google.com/store/apps/details?id=this.app", store.getDataString());
        dialog.findViewById(R.id.btnNo).performClick();
        // Without the update flag, No just closes the prompt.
        assertFalse(dialog.isShowing());

        // Config is written again with the update flag; static state from the first start is still
        // in place.
        start(6, true);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        // A forced prompt hides No and cannot be dismissed with the back key.
        assertEquals(View.GONE, forced.findViewById(R.id.btnNo).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }
}
