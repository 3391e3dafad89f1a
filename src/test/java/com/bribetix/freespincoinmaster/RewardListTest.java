/*
 * Tests CategoryDetailsActivity opened from MainActivity's two buttons. setUp empties state,
 * starts MainActivity and runs its startup reads. open clicks a button and creates the list screen
 * from the started intent, leaving its database answer for the next idle. The first test seeds
 * five users and expects the spins list to show only this app's spin entries, type matched in any
 * case, names trimmed and the "#0001" mark removed, highest key first, and the coins list to leave
 * out an entry marked for another type. The second expects a row to open its link only when the
 * game package is installed.
 */
package com.bribetix.freespincoinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bribetix.freespincoinmaster.Activity.BaseActivity;
import com.bribetix.freespincoinmaster.Activity.CategoryDetailsActivity;
import com.bribetix.freespincoinmaster.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The spins and coins lists, opened from MainActivity's buttons. */
@RunWith(RobolectricTestRunner.class)
public class RewardListTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.reset();
        // Runs MainActivity's own startup reads so they do not mix with the list's.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
    }

    // Creates the list that the button starts; the database answers at the next idle
    private ActivityController<CategoryDetailsActivity> open(int button) {
        main.findViewById(button).performClick();
        // Only created, so a test can check the screen before the database answer runs.
        return Robolectric.buildActivity(CategoryDetailsActivity.class, shadowOf(main).getNextStartedActivity()).create();
    }

    /**
     * Binds every position through TestApp.row, so rows outside the laid-out area count too.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(TestApp.title(TestApp.row(list, i)));
        }
        return titles;
    }

    @Test
    public void listsShowThisAppsEntriesNewestFirstAndLoadOnce() {
        // Padding and lower-case "spin" check trimming and type matching.
        TestApp.putUser("9", "  Daily spins  ", "spin");
        TestApp.putUser("10", "Coin pack", "coin");
        // Ends with this app's mark "#0001" and uses "Spin"; expected as "Bonus spins".
        TestApp.putUser("11", "Bonus spins#0001", "Spin");
        // Marked "#0005", so it is expected missing from the coins list, which holds only "Coin
        // pack".
        TestApp.putUser("12", "Other type coins #0005", "coin");
        TestApp.putUser("13", "Free spins", "SPIN");
        // With Banner2 at 1 one ad view is expected in banner_container; at 0 it stays empty.
        BaseActivity.Banner2 = 1;

        ActivityController<CategoryDetailsActivity> spinsScreen = open(R.id.spinsButton);
        CategoryDetailsActivity spins = spinsScreen.get();
        assertEquals("Get Free Spins", spins.getSupportActionBar().getTitle());
        // Still visible since the database answer has not run.
        assertEquals(View.VISIBLE, spins.findViewById(R.id.progressBar).getVisibility());
        TestApp.idle();
        // Starting and resuming after the data arrived must not load again: the list still shows
        // three rows.
        spinsScreen.start().resume().visible();
        assertEquals(View.GONE, spins.findViewById(R.id.progressBar).getVisibility());
        RecyclerView list = (RecyclerView) spins.findViewById(R.id.rvCategoryDetails);
        // Counts laid-out rows, which needs the screen visible.
        assertEquals(3, list.getChildCount());
        // Highest key first: 13, 11, 9.
        assertEquals(Arrays.asList("Free spins", "Bonus spins", "Daily spins"), titles(list));
        assertEquals(R.drawable.spinico, TestApp.icon(TestApp.row(list, 0)));
        assertEquals(1, ((ViewGroup) spins.findViewById(R.id.banner_container)).getChildCount());

        BaseActivity.Banner2 = 0;
        CategoryDetailsActivity coins = open(R.id.coinsButton).get();
        TestApp.idle();
        assertEquals("Get Free Coins", coins.getSupportActionBar().getTitle());
        assertEquals(View.GONE, coins.findViewById(R.id.progressBar).getVisibility());
        list = (RecyclerView) coins.findViewById(R.id.rvCategoryDetails);
        assertEquals(Arrays.asList("Coin pack"), titles(list));
        assertEquals(R.drawable.coinico, TestApp.icon(TestApp.row(list, 0)));
        assertEquals(0, ((ViewGroup) coins.findViewById(R.id.banner_container)).getChildCount());

        // The home (up) item finishes the screen.
        shadowOf(coins).clickMenuItem(android.R.id.home);
        assertTrue(coins.isFinishing());
    }

    @Test
    public void rowOpensItsLinkOnlyWhenTheGameIsInstalled() {
        TestApp.putUser("1", "Daily spins", "spin");
        CategoryDetailsActivity spins = open(R.id.spinsButton).get();
        TestApp.idle();
        View row = TestApp.row((RecyclerView) spins.findViewById(R.id.rvCategoryDetails), 0);

        row.performClick();
        // Without the game package, clicking starts nothing and shows an alert.
        assertNull(shadowOf(spins).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(spins.getString(R.string.dialog_cm_required_msg), shadowOf(dialog).getMessage().toString());
        // The positive button is expected to close the dialog once the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(dialog.isShowing());

        PackageInfo game = new PackageInfo();
        // The package the row checks for; once it is installed the same row opens its link.
        game.packageName = "com.moonactive.coinmaster";
        shadowOf(spins.getPackageManager()).installPackage(game);
        row.performClick();
        Intent link = shadowOf(spins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://rewards.example/1", link.getDataString());
    }
}
