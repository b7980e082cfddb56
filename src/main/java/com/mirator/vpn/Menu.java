/*
 * Menu screen with an interstitial and a banner ad and two click handlers: one opens
 * Privacy_Policy and one opens this app's store listing through a market: URI. As on the other
 * screens, the interstitial is shown from onAdLoaded as soon as it finishes loading.
 */
package com.mirator.vpn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Menu extends AppCompatActivity {

    TextView rateUsView, privacyPolicyView;
    ArrayList<String> items = new ArrayList<>();
    InterstitialAd interstitialAd;
    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        privacyPolicyView = findViewById(R.id.privacypolicy);
        rateUsView = findViewById(R.id.rateus);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_ad));
        AdRequest interstitialAdrequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(interstitialAdrequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });

        MobileAds.initialize(this);

        bannerAd = findViewById(R.id.adView);
        AdRequest adBannerRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adBannerRequest);
    }

    /**
     * Takes a single View, the shape android:onClick handlers need.
     */
    public void privacyintent(View view) {
        Intent privacyintent = new Intent(this, Privacy_Policy.class);
        startActivity(privacyintent);
    }

    public void rateusintent(View view) {

        // The market: details URI is built from the package name at run time, so it follows the
        // application id; with no app that handles market: links, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
        startActivity(intent);
    }
}
