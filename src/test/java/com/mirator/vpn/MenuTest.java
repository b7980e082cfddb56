/*
 * Reaches Menu the way the app does, from ConnectVPN's menu button. It checks that the privacy
 * entry opens Privacy_Policy showing the privacy_policy string, and that rate us opens the store
 * page for this package.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anchorfree.hydrasdk.HydraSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuOpensThePrivacyPolicyAndRatesTheApp() {
        HydraSdk.a(RuntimeEnvironment.getApplication(), null, null, null);
        ConnectVPN connect = Robolectric.setupActivity(ConnectVPN.class);
        connect.btnMenu(null);
        // The intent that ConnectVPN started is reused, so Menu is built with the same intent.
        Intent open = shadowOf(connect).getNextStartedActivity();
        // Leaves the VPN stand-in's session as it was found.
        connect.btnConnect(null);
        Menu menu = Robolectric.buildActivity(Menu.class, open).setup().get();

        menu.privacyPolicyView.performClick();
        Intent privacy = shadowOf(menu).getNextStartedActivity();
        assertEquals(Privacy_Policy.class.getName(), privacy.getComponent().getClassName());
        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class, privacy).setup().get();
        ViewGroup content = policy.findViewById(android.R.id.content);
        // The policy text is the first child of the layout's root view inside the content frame.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());

        menu.rateUsView.performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        // Rating opens a market link for this app's package through ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mirator.vpn", rate.getDataString());
    }
}
