/*
 * Shared steps for the tests. reset empties the in-process database and clears BaseActivity's
 * static lists and load flag, which outlive a single test. idle runs queued main-looper work,
 * where every database answer arrives. putUser writes a User whose link follows from its key, and
 * read does a single read and idles so its answer is set before it returns. row, title and icon
 * show what a list puts at a position.
 */
package com.bribetix.freespincoinmaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.freespincoinmaster.Activity.BaseActivity;
import com.bribetix.freespincoinmaster.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.atomic.AtomicReference;

/** Steps the tests share: an empty database and app state, the main looper, what a list shows. */
final class TestApp {

    static void reset() {
        // Setting the root to null removes every node.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        // These statics survive between tests, so they are cleared along with the database.
        BaseActivity.mAllData.clear();
        BaseActivity.mSpinArrayList.clear();
        BaseActivity.mCoinArrayList.clear();
        BaseActivity.isloadData = false;
        // Runs any answer still queued so it cannot reach the next test.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void putUser(String key, String name, String type) {
        FirebaseDatabase.getInstance().getReference("users").child(key).setValue(new User(name, "https://rewards.example/" + key, type));
    }

    static <T> T read(String path, final Class<T> type) {
        // Lets the listener hand back its value; a missing path leaves null, which AdminTest
        // relies on.
        final AtomicReference<T> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value.set(dataSnapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The answer is posted to the main looper, so without this get() would still return null.
        idle();
        return value.get();
    }

    /** The row that a list's adapter makes for a position, whether or not it is on screen. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder of view type 0 is bound directly, which assumes the adapter uses that one
        // type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_cat_title)).getText().toString();
    }

    static int icon(View row) {
        // Gives the drawable resource the image was made from, such as R.drawable.spinico.
        return shadowOf(((ImageView) row.findViewById(R.id.Showimage)).getDrawable()).getCreatedFromResId();
    }
}
