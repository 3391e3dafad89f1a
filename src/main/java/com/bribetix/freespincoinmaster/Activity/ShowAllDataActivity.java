/*
 * Loads every record under "users" in the database once and lists all of them. onCreate wires a
 * RecyclerView to mUserArrayList, shows the progress bar, then calls getAllDatas. getAllDatas
 * appends each child of the answer as a User, hides the bar and tells the adapter its data
 * changed. The answer arrives later on the main thread, so the list starts empty and fills only
 * then.
 */
package com.bribetix.freespincoinmaster.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bribetix.freespincoinmaster.Adapter.ShowAllDetailsAdapter;
import com.bribetix.freespincoinmaster.Model.User;
import com.bribetix.freespincoinmaster.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ShowAllDataActivity extends AppCompatActivity {

    /**
     * The adapter is handed this same list object, so users appended in onDataChange show once the
     * adapter is notified.
     */
    private ArrayList<User> mUserArrayList = new ArrayList<>();
    private ShowAllDetailsAdapter showAllDetailsAdapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the category details layout, so the progress bar and list ids below come from it.
        setContentView(R.layout.activity_category_details);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        RecyclerView rvAllData = (RecyclerView) findViewById(R.id.rvCategoryDetails);
        rvAllData.setLayoutManager(new LinearLayoutManager(this));
        showAllDetailsAdapter = new ShowAllDetailsAdapter(this, mUserArrayList, 0);
        rvAllData.setAdapter(showAllDetailsAdapter);

        // Shown here and hidden only in one of the two callbacks, so it covers the wait for the
        // database.
        progressBar.setVisibility(View.VISIBLE);
        getAllDatas();
    }

    void getAllDatas() {
        FirebaseDatabase.getInstance().getReference().child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Nothing clears the list first, so each call appends to what it already
                    // holds; rows follow the order of the snapshot's children.
                    mUserArrayList.add(snapshot.getValue(User.class));
                }
                progressBar.setVisibility(View.GONE);
                showAllDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read hides the bar and leaves the list as it was, empty on the first
                // load.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
