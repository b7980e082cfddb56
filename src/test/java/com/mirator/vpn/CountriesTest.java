/*
 * Tests the Countries list. It has 28 rows with labels, flags and a video icon on locked rows.
 * Tapping an open row stores the country and opens ConnectVPN, while a locked row asks first and
 * opens only after a reward. A failed list request hides the spinner and shows one toast.
 * Selections are read back from the Country_Info preferences, the same file ConnectVPN reads.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.anchorfree.hydrasdk.HydraSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

    private Countries activity;
    private ListView list;

    @Before
    public void openCountryList() {
        HydraSdk.a(RuntimeEnvironment.getApplication(), null, null, null);
        activity = Robolectric.setupActivity(Countries.class);
        list = activity.findViewById(R.id.listCountries);
    }

    @Test
    public void rowsShowTheLocationsAndOpenTheFirstTen() {
        ListAdapter adapter = list.getAdapter();
        // One header row plus 27 locations.
        assertEquals(28, adapter.getCount());
        // Rows up to 10 have the video icon hidden and open at once; from row 11 on the icon shows
        // and the row is locked.
        assertRow(adapter.getView(0, null, list), "Select Country", R.drawable.flagblack, View.INVISIBLE);
        assertRow(adapter.getView(10, null, list), "Sweden", R.drawable.sweden, View.INVISIBLE);
        assertRow(adapter.getView(11, null, list), "Singapore", R.drawable.singapore, View.VISIBLE);
        assertRow(adapter.getView(20, null, list), "Mexico", R.drawable.mexico, View.VISIBLE);

        // The header row is not a country and starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 3, 0);
        // Row 3 stores the code ru and its position as a string, then opens ConnectVPN.
        assertEquals("ru", preferences().getString("country", null));
        assertEquals("3", preferences().getString("position", null));
        assertStarted(ConnectVPN.class);
    }

    @Test
    public void lockedRowOpensOnlyAfterTheReward() {
        // Row 19 is past the open rows, so a dialog naming the country appears instead of a new
        // screen.
        list.performItemClick(null, 19, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Want to connect with Italy?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the queued dismissal so that isShowing reflects the click.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Declining writes nothing.
        assertFalse(preferences().contains("position"));

        list.performItemClick(null, 19, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Accepting shows the progress bar while the reward is awaited, and still starts nothing.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No ad server answers here: the test gives the reward itself.
        activity.onRewarded(null);
        // The reward stores Italy's code and row 19, then opens ConnectVPN.
        assertEquals("it", preferences().getString("country", null));
        assertEquals("19", preferences().getString("position", null));
        assertStarted(ConnectVPN.class);
    }

    @Test
    public void aFailedListRequestStopsTheSpinnerAndSaysWhy() {
        // Removing the active network makes the list request fail during creation.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(Countries.class);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        // Exactly one toast explains the failure.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private void assertRow(View row, String label, int flag, int videoVisibility) {
        assertEquals(label, ((TextView) row.findViewById(R.id.txtCountry)).getText().toString());
        ImageView flagView = row.findViewById(R.id.logoIcon);
        assertEquals(flag, shadowOf(flagView.getDrawable()).getCreatedFromResId());
        // The video icon marks rows that need a reward before they open.
        assertEquals(videoVisibility, row.findViewById(R.id.videoicon).getVisibility());
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences("Country_Info", Context.MODE_PRIVATE);
    }

    private void assertStarted(Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent, so each call checks a newer launch.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
