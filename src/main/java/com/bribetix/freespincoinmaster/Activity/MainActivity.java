package com.bribetix.freespincoinmaster.Activity;

import android.content.Intent;
import android.view.View;

public class MainActivity extends BaseActivity {

    // The spins and coins buttons of activity_base carry the list's type ("1" or "2") as their tag
    public void openList(View view) {
        Intent intent = new Intent(MainActivity.this, CategoryDetailsActivity.class);
        // The cast throws for a tag that is not a String; a view with no tag passes a null type.
        intent.putExtra("type", (String) view.getTag());
        startActivity(intent);
    }
}
