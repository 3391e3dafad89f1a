/*
 * Provides a form that adds a reward entry (message, link, and coin or spin) to the Firebase
 * "users" node under a numeric key. On submit it checks that both fields are non-empty, reads the
 * last child key, parses it as an int and writes the new entry under that key plus one. It then
 * reads the new key back once to show a success toast and clear the fields. The view button opens
 * ShowAllDataActivity.
 */
package com.bribetix.freespincoinmaster.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bribetix.freespincoinmaster.Model.User;
import com.bribetix.freespincoinmaster.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class DataInserActivity extends AppCompatActivity {
    EditText mNameEditText, mLinkEditText;
    CheckBox mSpinRadioButton, mCoinRadioButton;
    Button mSubmitButton, mViewButton;
    RadioGroup mTypeGroup;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Holds the last existing key; createUser increments it, so it becomes the new entry's key.
     */
    int insert;
    private String userId = "1";
    /**
     * Set on each submit from the checkbox state before the write.
     */
    String type = "coin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_insert);

        initView();

        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("users");

        // The two checkboxes are kept mutually exclusive by hand, like a radio pair.
        mSpinRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCoinRadioButton.setChecked(false);
                mSpinRadioButton.setChecked(true);
            }
        });
        mCoinRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpinRadioButton.setChecked(false);
                mCoinRadioButton.setChecked(true);
            }
        });

        mViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DataInserActivity.this, ShowAllDataActivity.class);
                startActivity(intent);
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, because the text is trimmed first.
                if (mNameEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Message",Toast.LENGTH_SHORT).show();
                } else if (mLinkEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Link",Toast.LENGTH_SHORT).show();
                } else {
                    // The entry is "spin" whenever coin is unchecked, including when neither box
                    // is checked.
                    if (mCoinRadioButton.isChecked()) {
                        type = "coin";
                    } else
                        type = "spin";
                    // Read the last key so the new entry gets the next number
                    FirebaseDatabase.getInstance().getReference().child("users").limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                User user = snapshot.getValue(User.class);
                                Log.e("163", "ACV" + snapshot.getKey());
                                userId = snapshot.getKey();
                                // A last key that is not numeric makes parseInt throw, and nothing
                                // is written.
                                insert = Integer.parseInt(userId);
                                createUser(mNameEditText.getText().toString().trim(), mLinkEditText.getText().toString().trim(), type);
                            }
                            // No entries yet: the new entry is number 1
                            if (!dataSnapshot.hasChildren()) {
                                insert = 0;
                                createUser(mNameEditText.getText().toString().trim(), mLinkEditText.getText().toString().trim(), type);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Nothing is written when the read fails.
                            Toast.makeText(getApplicationContext(), "Insert Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void initView() {
        mNameEditText = (EditText) findViewById(R.id.nameEditText);
        mLinkEditText = (EditText) findViewById(R.id.linkEditText);
        mSpinRadioButton = (CheckBox) findViewById(R.id.spinRadioButton);
        mCoinRadioButton = (CheckBox) findViewById(R.id.coinRadioButton);
        mSubmitButton = (Button) findViewById(R.id.submitButton);
        mViewButton = (Button) findViewById(R.id.viewButton);

    }


    /**
     * If the last key is 7, the new entry goes under 8. setValue is not awaited before the
     * read-back below.
     */
    private void createUser(String name, String link, String type) {
        insert = insert + 1;
        User user = new User(name, link, type);
        mFirebaseDatabase.child(String.valueOf(insert)).setValue(user);
        addUserChangeListener();
    }

    private void addUserChangeListener() {
        // Reads the new key once; the toast and field clearing run whenever the read returns,
        // whatever value it finds.
        mFirebaseDatabase.child(String.valueOf(insert)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                Toast.makeText(getApplicationContext(),"Insert Successfully", Toast.LENGTH_SHORT).show();
                mNameEditText.setText("");
                mLinkEditText.setText("");

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }
}
