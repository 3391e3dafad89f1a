/*
 * Tests DataInserActivity under Robolectric. setUp empties the shared database and app state,
 * seeds ten users keyed "1" to "10" and builds the screen. submit fills both fields, clicks a type
 * box, presses submit, then runs the main looper so database answers arrive. The tests check that
 * a submit stores the next numbered user with trimmed text and clears the fields, that the type
 * boxes leave one ticked, that empty input is refused with a message, and that the view button
 * opens ShowAllDataActivity listing every user.
 */
package com.bribetix.freespincoinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bribetix.freespincoinmaster.Activity.DataInserActivity;
import com.bribetix.freespincoinmaster.Activity.ShowAllDataActivity;
import com.bribetix.freespincoinmaster.Model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The admin screen: it adds numbered reward links and lists them all. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
    private DataInserActivity admin;

    @Before
    public void setUp() {
        TestApp.reset();
        // Ten seeded users mean the first submit in a test is expected at key 11.
        for (int key = 1; key <= 10; key++) {
            TestApp.putUser(String.valueOf(key), "Entry " + key, "spin");
        }
        admin = Robolectric.buildActivity(DataInserActivity.class).setup().get();
    }

    private void submit(String name, String link, int typeBox) {
        ((EditText) admin.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) admin.findViewById(R.id.linkEditText)).setText(link);
        // Clicking one type box is expected to leave only that box ticked, as the checks after the
        // second submit show.
        admin.findViewById(typeBox).performClick();
        admin.findViewById(R.id.submitButton).performClick();
        // Reads and writes are answered on the main looper, so the submit's work finishes only
        // here.
        TestApp.idle();
    }

    @Test
    public void submitAddsTheNextNumberedLinkAndViewListsThem() {
        // The padded name and link check trimming: "  Daily spins " must be stored as "Daily
        // spins".
        submit("  Daily spins ", " https://rewards.example/s ", R.id.spinRadioButton);
        User spin = TestApp.read("users/11", User.class);
        // The three fields are joined with "|" so one assert checks all of them.
        assertEquals("Daily spins|https://rewards.example/s|spin", spin.RewardName + "|" + spin.RewardLink + "|" + spin.RewardType);
        assertEquals("Insert Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) admin.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("", ((EditText) admin.findViewById(R.id.linkEditText)).getText().toString());

        submit("Coin pack", "https://rewards.example/c", R.id.coinRadioButton);
        assertFalse(((CheckBox) admin.findViewById(R.id.spinRadioButton)).isChecked());
        assertTrue(((CheckBox) admin.findViewById(R.id.coinRadioButton)).isChecked());
        assertEquals("coin", TestApp.read("users/12", User.class).RewardType);

        admin.findViewById(R.id.viewButton).performClick();
        ShowAllDataActivity all = Robolectric.buildActivity(ShowAllDataActivity.class,
                shadowOf(admin).getNextStartedActivity()).create().get();
        // Visible because the database answer has not run yet.
        assertEquals(View.VISIBLE, all.findViewById(R.id.progressBar).getVisibility());
        TestApp.idle();
        RecyclerView list = (RecyclerView) all.findViewById(R.id.rvCategoryDetails);
        // Ten seeded plus two submitted give 12; keys order as numbers, so users 11 and 12 sit at
        // positions 10 and 11.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Daily spins", TestApp.title(TestApp.row(list, 10)));
        assertEquals(R.drawable.spinico, TestApp.icon(TestApp.row(list, 10)));
        assertEquals("Coin pack", TestApp.title(TestApp.row(list, 11)));
        assertEquals(R.drawable.coinico, TestApp.icon(TestApp.row(list, 11)));
    }

    @Test
    public void submitIntoAnEmptyListStoresTheFirstLink() {
        // A second reset removes the seeded users, so the first submit is expected at key "1".
        TestApp.reset();
        submit("Daily spins", "https://rewards.example/s", R.id.spinRadioButton);
        assertEquals("Daily spins", TestApp.read("users/1", User.class).RewardName);
        assertEquals("Insert Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithoutNameOrLinkStoresNothing() {
        // A name of only spaces counts as empty and is refused with the name message.
        submit("  ", "https://rewards.example/s", R.id.spinRadioButton);
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        submit("Daily spins", "", R.id.spinRadioButton);
        assertEquals("Please Enter Link", ShadowToast.getTextOfLatestToast());
        // Neither refused submit wrote users/11.
        assertNull(TestApp.read("users/11", User.class));
    }
}
