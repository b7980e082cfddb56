/*
 * Tests MainActivity, which signs in during creation. Success shows a toast and the continue
 * button, and a failure without a network says why. showError maps each known error to its own
 * message. Continue opens Countries, or ConnectVPN when a VPN session is running. @After stops any
 * session and clears Firebase, so tests do not see each other's state.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.c.c;
import com.anchorfree.hydrasdk.c.c_2;
import com.anchorfree.hydrasdk.c.f;
import com.anchorfree.hydrasdk.c.j;
import com.anchorfree.hydrasdk.c.m;
import com.anchorfree.hydrasdk.c.q;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.callbacks.CompletableCallback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void openStartScreen() {
        // The host's part: Robolectric runs no FirebaseInitProvider.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void reset() {
        // Stops the VPN whether or not a test started one; both callbacks are empty because only
        // the reset matters.
        HydraSdk.stopVPN("test", new CompletableCallback() {
            @Override
            public void complete() {
            }

            @Override
            public void error(HydraException e) {
            }
        });
        // Lets the next test initialize the default Firebase app again.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void signInShowsContinueAndBackFinishesTheTask() {
        assertTrue(ShadowToast.showedToast("Login Successful"));
        // Sign-in has finished by the time setup returns, so the progress bar is already hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bar).getVisibility());
        assertEquals(View.VISIBLE, activity.continueButton.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInFailureTellsWhy() {
        // Without an active network, the sign-in made during creation fails.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowToast.showedToast("Login Unsuccessful"));
        // The failure toast is followed by a second toast that names the cause.
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.continueButton.getVisibility());
    }

    @Test
    public void showErrorTellsTheKnownErrorsApart() {
        // showError chooses the message from the error's type and its code or cause: codes -7, -5,
        // 181 and 191 each get their own message, while 3 gets the general VPN service message.
        assertToast("Check internet connection", new m("offline"));
        assertToast("User canceled to grant vpn permissions", new q(-7));
        assertToast("User revoked vpn permissions", new q(-5));
        assertToast("Connection with vpn service was lost", new q(181));
        assertToast("Client traffic exceeded", new q(191));
        assertToast("Error in VPN Service", new q(3));
        // The same type yields the captive-portal message only when a cause is attached; without
        // one the message is Unexpected error.
        assertToast("Captive portal detected", new c("portal", new f("login page")));
        assertToast("Unexpected error", new c("timeout", null));
        assertToast("User unauthorized", new c_2("NOT_AUTHORIZED", null));
        assertToast("Server unavailable", new c_2("TRAFFIC_EXCEED", null));
        assertToast("Other error. Check RequestException constants", new c_2("SESSIONS_EXCEED", null));

        // An error that showError does not recognize shows no toast, so the count must not change.
        int shown = ShadowToast.shownToastCount();
        activity.showError(new j("other", null));
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void continueOpensCountriesOrTheRunningSession() {
        activity.continueButton.performClick();
        assertEquals(Countries.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A running session makes continue open ConnectVPN instead of the country list; the
        // callbacks are empty because only the running state is checked.
        HydraSdk.startVPN(new SessionConfig.Builder().build(), new Callback<ServerCredentials>() {
            @Override
            public void success(ServerCredentials result) {
            }

            @Override
            public void failure(HydraException e) {
            }
        });
        activity.continueButton.performClick();
        assertEquals(ConnectVPN.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertToast(String message, Throwable error) {
        // Reads only the latest toast, so each call checks the message that this error produced.
        activity.showError(error);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
