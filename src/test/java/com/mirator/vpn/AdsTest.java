/*
 * Opens MainActivity, Countries, ConnectVPN and Menu in turn and checks that each screen's
 * interstitial and banner views carry the expected ad unit IDs.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void reset() {
        // Clears the FirebaseApp instances so that the next test can initialize the default app
        // again.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void everyScreenOpensWithItsAdsRequested() {
        // Firebase has to be initialized before MainActivity is set up, because Robolectric does
        // not do it on its own.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertAds(main.interstitialAd.getAdUnitId(), main.bannerAd, main.secondBannerAd);
        Countries countries = Robolectric.setupActivity(Countries.class);
        assertAds(countries.interstitialAd.getAdUnitId(), countries.bannerAd);
        ConnectVPN connect = Robolectric.setupActivity(ConnectVPN.class);
        assertAds(connect.interstitialAd.getAdUnitId(), connect.bannerAd);
        connect.btnConnect(connect.connectButton);
        Menu menu = Robolectric.setupActivity(Menu.class);
        assertAds(menu.interstitialAd.getAdUnitId(), menu.bannerAd);
    }

    private static void assertAds(String interstitialUnit, AdView... banners) {
        // Every screen shares one interstitial unit and one banner unit, so a single helper checks
        // them all.
        assertEquals("ca-app-pub-3940256099942544/1033173712", interstitialUnit);
        for (AdView banner : banners) {
            assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
        }
    }
}
