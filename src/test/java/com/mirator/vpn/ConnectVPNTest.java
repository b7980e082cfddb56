/*
 * Tests ConnectVPN with a country already stored in the Country_Info preferences. Opening the
 * screen starts a VPN session and the connect button toggles it. A start without a network leaves
 * the button ready for a retry, and the country card opens Countries and ends the session. @After
 * clicks the button again if a session is still up, so no test leaks a connected state into the
 * next one.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anchorfree.hydrasdk.HydraSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectVPNTest {

    private ConnectVPN activity;
    private ImageView connectButton;

    @Before
    public void openWithAStoredCountry() {
        HydraSdk.a(RuntimeEnvironment.getApplication(), null, null, null);
        // commit, not apply, so the values are written before the activity reads them during
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("Country_Info", Context.MODE_PRIVATE).edit()
                .putString("country", "us").putString("position", "15").commit();
        activity = Robolectric.setupActivity(ConnectVPN.class);
        connectButton = activity.findViewById(R.id.connectBtn);
    }

    @After
    public void stopSession() {
        if (HydraSdk.isConnected()) {
            activity.btnConnect(connectButton);
        }
    }

    @Test
    public void creationConnectsAndShowsTheStoredCountry() {
        // Creating the activity alone connects; no click is needed.
        assertTrue(ShadowToast.showedToast("VPN connected"));
        assertTrue(HydraSdk.isConnected());
        assertImage(R.drawable.disconnect, connectButton);
        // The stored code us maps to the label United States and the united_states flag.
        assertEquals("United States", ((TextView) activity.findViewById(R.id.country)).getText().toString());
        assertImage(R.drawable.united_states, activity.findViewById(R.id.logoIcon));
    }

    @Test
    public void connectButtonTogglesTheSession() {
        connectButton.performClick();
        assertEquals("VPN Disconnected", ShadowToast.getTextOfLatestToast());
        assertFalse(HydraSdk.isConnected());
        assertImage(R.drawable.connect, connectButton);

        connectButton.performClick();
        assertEquals("VPN connected", ShadowToast.getTextOfLatestToast());
        assertTrue(HydraSdk.isConnected());
        assertImage(R.drawable.disconnect, connectButton);
    }

    @Test
    public void aFailedStartLeavesTheButtonToRetry() {
        // The first click disconnects the session that creation started, so the next activity has
        // to start one itself.
        connectButton.performClick();
        // With no active network, the new activity's automatic start fails.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(ConnectVPN.class);
        connectButton = activity.findViewById(R.id.connectBtn);
        // After the failure the progress bar is hidden and the button stays visible, so the user
        // can try again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar).getVisibility());
        assertEquals(View.VISIBLE, connectButton.getVisibility());

        // The retry also fails while offline, and the button and the country card stay usable.
        connectButton.performClick();
        assertFalse(HydraSdk.isConnected());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar).getVisibility());
        assertEquals(View.VISIBLE, connectButton.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardview).getVisibility());
    }

    @Test
    public void countryCardOpensCountriesAndStopsTheSession() {
        activity.findViewById(R.id.cardview).performClick();
        assertEquals(Countries.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the country list stops the running session.
        assertFalse(HydraSdk.isConnected());
    }

    private static void assertImage(int drawable, ImageView view) {
        // Compares the drawable resource the image was created from, not just whether an image is
        // set.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
