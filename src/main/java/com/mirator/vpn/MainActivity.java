/*
 * Start screen that configures HydraSdk, shows ads and sends the user onward. onCreate loads an
 * interstitial and two banners and then calls initVpnSdk, whose callback shows the continue button
 * only on success and otherwise passes the error to showError, which turns known error types into
 * toasts. btnContinue opens ConnectVPN when HydraSdk.b() returns true and Countries otherwise,
 * btnMenu opens Menu, and Back closes this activity and those below it in the task through
 * finishAffinity.
 */
package com.mirator.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.anchorfree.hydrasdk.HydraSDKConfig;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.f;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.c.j;
import com.anchorfree.hydrasdk.c.m;
import com.anchorfree.hydrasdk.c.q;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class MainActivity extends AppCompatActivity {
    /**
     * Made visible only in the success branch of the callback in initVpnSdk.
     */
    Button continueButton;
    InterstitialAd interstitialAd;
    AdView bannerAd, secondBannerAd;

    private void initVpnSdk() {

        // Passes a ClientInfo, a NotificationConfig and a HydraSDKConfig, each built by its own
        // builder; the second call below has a callback that gets a User on success or a j on
        // failure.
        HydraSdk.a(this, ClientInfo.newBuilder()
                        .b("https://backend.bradaza.com/")
                        .a("YOUR_CARRIER_ID")
                        .a(),
                NotificationConfig.newBuilder()
                        .a("Your custom vpn notification title")
                        .b()
                        .c(),
                HydraSDKConfig.newBuilder()
                        .a(false)
                        .b(false)
                        .c(true)
                        .a());

        HydraSdk.a(f.a(), new com.anchorfree.hydrasdk.a.b_2<User>() {
            @Override
            public void a(final User result) {
                Toast.makeText(MainActivity.this, "Login Successful", Toast.LENGTH_LONG).show();
                // The bar is looked up here rather than kept in a field; hiding it and revealing
                // continueButton in this branch means the user can only go on after a successful
                // result.
                ProgressBar progressBar = findViewById(R.id.bar);
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.VISIBLE);

            }

            @Override
            public void a(final j error) {
                // On failure the bar stays up and continueButton is not shown; showError may add a
                // second toast after this one.
                Toast.makeText(MainActivity.this, "Login Unsuccessful", Toast.LENGTH_LONG).show();
                showError(error);
            }
        });

    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Picks one toast by the error's runtime type, checked in the order m, q, c, c_2; any other
     * type returns without a toast. For a q the int from a() picks the text, so 181 gives the
     * lost-connection message and 200 the generic VPN service one; a c whose cause is an f gives
     * the captive portal text; for a c_2 the string from a() is matched, such as "NOT_AUTHORIZED".
     */
    public void showError(Throwable throwable) {
        String message;
        if (throwable instanceof m) {
            message = "Check internet connection";
        } else if (throwable instanceof q) {
            switch (((q) throwable).a()) {
                case -7:
                    message = "User canceled to grant vpn permissions";
                    break;
                case -5:
                    message = "User revoked vpn permissions";
                    break;
                case 181:
                    message = "Connection with vpn service was lost";
                    break;
                case 191:
                    message = "Client traffic exceeded";
                    break;
                default:
                    message = "Error in VPN Service";
            }
        } else if (throwable instanceof com.anchorfree.hydrasdk.c.c) {
            if (throwable.getCause() instanceof com.anchorfree.hydrasdk.c.f) {
                message = "Captive portal detected";
            } else {
                message = "Unexpected error";
            }
        } else if (throwable instanceof com.anchorfree.hydrasdk.c.c_2) {
            switch (((com.anchorfree.hydrasdk.c.c_2) throwable).a()) {
                case "NOT_AUTHORIZED":
                    message = "User unauthorized";
                    break;
                case "TRAFFIC_EXCEED":
                    message = "Server unavailable";
                    break;
                default:
                    message = "Other error. Check RequestException constants";
            }
        } else {
            return;
        }
        showToast(message);
    }

    /**
     * Public methods taking one View, like this and btnMenu, have the shape android:onClick
     * handlers need. HydraSdk.b() returning true opens ConnectVPN directly; false opens Countries
     * so a country is picked first.
     */
    public void btnContinue(View view) {
        Intent intent;
        if (HydraSdk.b()) {
            intent = new Intent(MainActivity.this, ConnectVPN.class);
        } else {
            intent = new Intent(MainActivity.this, Countries.class);
        }

        startActivity(intent);
    }

    public void btnMenu(View view) {
        Intent intent = new Intent(MainActivity.this, Menu.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // Finishes this activity and those below it in the task with the same affinity, such as
        // IntroActivity when it started this one, so Back leaves the app rather than returning to
        // the intro.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
            }
        });


        continueButton = findViewById(R.id.btnContinue);
        continueButton.setBackgroundResource(R.drawable.connect);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_ad));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the interstitial as soon as it has loaded, over this screen.
                interstitialAd.show();
            }
        });

        MobileAds.initialize(this);

        bannerAd = findViewById(R.id.adView);
        secondBannerAd = findViewById(R.id.adViewtwo);

        // One AdRequest serves both banners.
        AdRequest adBannerRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adBannerRequest);
        secondBannerAd.loadAd(adBannerRequest);

        // Runs after the views are looked up, since its callback touches continueButton and
        // R.id.bar.
        initVpnSdk();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated main_menu be displayed.
        return true;
    }
}
