/*
 * Holds process-wide static state that the other activities read: the reward lists that the
 * category screen fills, and the ad flags and update settings taken from the Firebase
 * "RemotConfig" node. onCreate sets both version numbers to 5 and then starts a single
 * asynchronous read. When that read returns, each matching config record overwrites the static
 * fields. If the server version then exceeds the current version, the update dialog is shown.
 */
package com.bribetix.freespincoinmaster.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bribetix.freespincoinmaster.Model.RemotConfig;
import com.bribetix.freespincoinmaster.Model.User;
import com.bribetix.freespincoinmaster.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    /**
     * Every fetched reward entry, after filtering and reversal; CategoryDetailsActivity fetches
     * only while this list is empty, so a filled list is reused on later visits.
     */
    public static ArrayList<User> mAllData = new ArrayList<>();
    /**
     * Entries whose RewardType is anything other than "spin", filled in the same pass as the spin
     * list.
     */
    public static ArrayList<User> mCoinArrayList = new ArrayList<>();
    /**
     * Entries whose RewardType equals "spin", ignoring case.
     */
    public static ArrayList<User> mSpinArrayList = new ArrayList<>();

    public FirebaseDatabase mFirebaseInstance;
    public DatabaseReference mFirebaseDatabase;

    public String AppID = "";
    /**
     * Overwritten by getConfigData and appended to the store address when the update button is
     * pressed.
     */
    public static String AppUrl = "";
    public static boolean Update = false;
    public static int ServerAppVersion = 0;
    public static String AppUpdateMessage = "";

    /**
     * Ad switches that default to 1 until the config read replaces them; CategoryDetailsActivity
     * loads its banner only when Banner2 is nonzero.
     */
    public static int Interstitial1 = 1;
    public static int Interstitial2 = 1;
    public static int Interstitial3 = 1;

    public static int Banner1 = 1;
    public static int Banner2 = 1;
    public static int Banner3 = 1;

    public static int LocalCounter = 1;

    public static int CurrentAppVersion = 0;
    /**
     * Set true only when at least one config record matches the query.
     */
    public static boolean isloadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("RemotConfig");

        // With both values equal, no update dialog appears unless the config reports a larger
        // AppVersion.
        ServerAppVersion = 5;
        CurrentAppVersion = 5;

        getConfigData(BaseActivity.this);
    }

    // Loads the remote config entry whose AppID matches this app's type
    public static void getConfigData(final Context mContext) {
        // Matches children whose AppID equals the app_type string resource and reads them once. If
        // several records match, the loop applies each in turn, so the last one read wins.
        FirebaseDatabase.getInstance().getReference().child("RemotConfig").orderByChild("AppID").equalTo(mContext.getResources().getString(R.string.app_type)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    RemotConfig user = snapshot.getValue(RemotConfig.class);

                    Log.e("150", "AppURL=" + user.AppUrl);
                    Log.e("150", "ServerAppVersion=" + user.AppVersion);

                    isloadData = true;
                    LocalCounter = user.Counter;

                    Banner1 = user.Banner1;
                    Banner2 = user.Banner2;
                    Banner3 = user.Banner3;

                    Interstitial1 = user.Interstitial1;
                    Interstitial2 = user.Interstitial2;
                    Interstitial3 = user.Interstitial3;
                    AppUpdateMessage = user.AppUpdateMessage;

                    ServerAppVersion = user.AppVersion;
                    AppUrl = user.AppUrl;
                    Update = user.Update;
                }
                // Runs even when nothing matched, in which case ServerAppVersion keeps its earlier
                // value; for example, a server AppVersion of 6 against a current 5 shows the
                // dialog.
                if (ServerAppVersion > CurrentAppVersion) {
                    appUpdateDialog(mContext);
                }
            }

            // Read errors are ignored, so the static fields keep their defaults.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Builds and shows a modal dialog on the given context, showing AppUpdateMessage with a yes
     * button and a no button.
     */
    public static void appUpdateDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close it; only the no button can, when it is
        // visible.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Copies the current window attributes and widens only the width, so the dialog spans the
        // screen while its height follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        message.setText(AppUpdateMessage);

        // A forced update cannot be dismissed
        if (Update) {
            btnNo.setVisibility(View.GONE);
        }
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing whose package id is AppUrl; the dialog stays open behind
                // it.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppUrl)));
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
