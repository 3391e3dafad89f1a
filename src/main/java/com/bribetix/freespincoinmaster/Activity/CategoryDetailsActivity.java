/*
 * Shows either the coin or the spin reward list, chosen by the "type" extra, where "2" means coins
 * and anything else means spins. The lists are the static ones in BaseActivity. When mAllData is
 * empty, getDatas fetches the last 40 "users" entries, filters them, reverses them, splits them by
 * type and then notifies the adapter. The adapter is bound to the static list object before the
 * fetch finishes, so entries added later appear after notifyDataSetChanged. A banner ad is added
 * when Banner2 is nonzero and is destroyed in onDestroy.
 */
package com.bribetix.freespincoinmaster.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.bribetix.freespincoinmaster.Adapter.CategoryDetailAdapter;
import com.bribetix.freespincoinmaster.Model.User;
import com.bribetix.freespincoinmaster.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;

public class CategoryDetailsActivity extends AppCompatActivity {

    private String TAG = CategoryDetailsActivity.class.getSimpleName();
    private Context mContext = this;
    private RecyclerView rvCategoryDetails;
    private CategoryDetailAdapter categoryDetailAdapter;
    /**
     * Stays 0 when no usable extra arrives, which selects the spin title and list.
     */
    private int type = 0;
    private AdView adView;
    private ProgressBar progressBar;

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    int insert;
    private String userId = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);

        initView();

        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("users");
        if (getIntent() != null) {
            // Only a non-empty extra is parsed; a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equalsIgnoreCase("")) {
                type = Integer.parseInt(getIntent().getStringExtra("type"));
            }
            if (type == 2) {
                getSupportActionBar().setTitle("Get Free Coins");
            } else {
                getSupportActionBar().setTitle("Get Free Spins");
            }
            if (BaseActivity.Banner2 != 0) {
                loadBanner();
            }
            // Data left over from an earlier visit is reused without fetching again.
            if (BaseActivity.mAllData.size() != 0) {

            } else {
                progressBar.setVisibility(View.VISIBLE);
                getDatas();
            }
        }


        // The adapter is created after getDatas has started. Its callback runs later on the main
        // thread, so categoryDetailAdapter is already set when it is notified.
        rvCategoryDetails.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps this exact list object, so items that getDatas appends to it become
        // visible.
        if (type == 2)
            categoryDetailAdapter = new CategoryDetailAdapter(mContext, BaseActivity.mCoinArrayList);
        else
            categoryDetailAdapter = new CategoryDetailAdapter(mContext, BaseActivity.mSpinArrayList);
        rvCategoryDetails.setAdapter(categoryDetailAdapter);
    }

    private void loadBanner() {
        // A 50-high banner using the placement id from resources, placed in banner_container.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_placementid), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "banner ad error " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "banner ad loaded.");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.setAdListener(listener);
        adView.loadAd();
    }


    @Override
    protected void onDestroy() {
        // adView is null when Banner2 was 0, because no banner was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void initView() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rvCategoryDetails = (RecyclerView) findViewById(R.id.rvCategoryDetails);
        rvCategoryDetails.setHasFixedSize(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow behaves like back; the call still goes on to the superclass handler.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    void getDatas() {
        Log.e("150", "!!!!!getUserDataDatas: ");
        // Takes only the last 40 children in key order.
        FirebaseDatabase.getInstance().getReference().child("users").limitToLast(40).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    User user = snapshot.getValue(User.class);
                    Log.e("163", "ACV" + snapshot.getKey());
                    Log.e("163", "ACV" + user.RewardLink);
                    Log.e("163", "ACV" + user.RewardType);

                    // Appends without clearing, which relies on onCreate calling this only when
                    // mAllData is empty.
                    BaseActivity.mAllData.add(user);
                }

                // Drop "#000"-tagged entries meant for another app type
                for (int i = 0; i < BaseActivity.mAllData.size(); i++) {
                    // A "#000" entry is kept only if its name also contains the app_type string.
                    // Stepping i back after a removal rechecks the element that shifted into slot
                    // i; for example, with tagged entries at 0 and 1, both get removed.
                    if (BaseActivity.mAllData.get(i).RewardName.contains("#000") && !BaseActivity.mAllData.get(i).RewardName.contains(getResources().getString(R.string.app_type))) {
                        BaseActivity.mAllData.remove(i);
                        i--;
                    }
                }
                // Newest entries first
                Collections.reverse(BaseActivity.mAllData);

                // Any type other than "spin", including an unexpected value, goes to the coin
                // list.
                for (int j = 0; j < BaseActivity.mAllData.size(); j++) {
                    if (BaseActivity.mAllData.get(j).RewardType.equalsIgnoreCase("spin")) {
                        BaseActivity.mSpinArrayList.add(BaseActivity.mAllData.get(j));
                    } else {
                        BaseActivity.mCoinArrayList.add(BaseActivity.mAllData.get(j));
                    }

                }

                progressBar.setVisibility(View.GONE);
                categoryDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure the lists stay empty, so the next visit fetches again.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}
