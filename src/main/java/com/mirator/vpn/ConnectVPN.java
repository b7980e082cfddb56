/*
 * Screen that starts and stops a HydraSdk VPN session, shows the saved country's name and flag,
 * and loads a banner and an interstitial ad. onCreate reads the country name and position from the
 * Country_Info preferences and starts a session straight away. It then registers a traffic
 * listener and finally sets the connected flag and button image from HydraSdk.isConnected(). The
 * connected field is the state that btnConnect, onClick and onCreate share. Start-success and
 * stop-complete callbacks update it together with the button image and the visibility of the
 * progress bar, button and card.
 */
package com.mirator.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ConnectVPN extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Read from preferences in onCreate and overwritten by onItemSelected with the picked item's
     * text.
     */
    String countryName;
    ImageView connectButton,logoView;
    TextView countryText;
    RelativeLayout connectLayout;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Position kept as a string key that setCountryFlag compares against "0" to "27"; it is "0"
     * when nothing is stored.
     */
    String position;
    CardView cardView;
    List<String> countryList = new ArrayList<>();
    /**
     * Byte totals from the traffic listener, replaced rather than summed on each update.
     */
    long bytesIn = 0, bytesOut = 0;
    /**
     * Kept so onDestroy can remove the same listener instance that onCreate added.
     */
    com.anchorfree.hydrasdk.callbacks.TrafficListener trafficListener;
    /**
     * Set by the start and stop callbacks and by the isConnected check at the end of onCreate;
     * failure callbacks leave it unchanged.
     */
    boolean connected=false;
    int selectedIndex = 0;
    String[] items = {"item 1", "item 2", "item 3"};
    /**
     * Stops or starts the session according to the connected flag. While a start is pending, the
     * progress bar is shown and the button and card are hidden; success restores them, and so
     * does failure, after a toast.
     */
    public void btnConnect(View view) {
        if (connected) {
            HydraSdk.stopVPN("m_ui", new com.anchorfree.hydrasdk.callbacks.CompletableCallback() {
                @Override
                public void complete() {
                    connected = false;
                    // The button is hidden and shown again around the toast, so it ends visible
                    // with the connect image.
                    connectButton.setImageResource(R.drawable.connect);
                    connectButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(ConnectVPN.this, "VPN Disconnected", Toast.LENGTH_LONG).show();
                    connectButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(HydraException error) {
                    // A failed stop leaves connected true and the disconnect image in place, so
                    // the next tap tries to stop again.
                    Toast.makeText(ConnectVPN.this, error.toString(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            // Looked up here instead of kept in a field, and made final so the callbacks below can
            // hide it.
            final ProgressBar progressBar = findViewById(R.id.bar);
            progressBar.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.INVISIBLE);
            cardView.setVisibility(View.INVISIBLE);
            // Uses the same "m_ui" reason tag as every stopVPN call in this class; the callbacks
            // below run when the start resolves.
            HydraSdk.startVPN(
                    new SessionConfig.Builder()
                            .withVirtualLocation("")
                            .withReason("m_ui")
                            .build(),
                    new com.anchorfree.hydrasdk.callbacks.Callback<ServerCredentials>() {
                        @Override
                        public void success(ServerCredentials serverCredentials) {
                            connected = true;
                            connectButton.setImageResource(R.drawable.disconnect);
                            Toast.makeText(ConnectVPN.this, "VPN connected", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.INVISIBLE);
                            connectButton.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);

                        }
                        @Override
                        public void failure(HydraException error) {
                            // connected stays false on failure, so the next tap tries to start
                            // again.
                            Toast.makeText(ConnectVPN.this, error.toString(), Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.INVISIBLE);
                            connectButton.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    public void btnMenu(View view) {
        startActivity(new Intent(this, Menu.class));
    }

    /**
     * Maps a saved position string to a country name, and as a side effect sets the matching flag
     * image on logoView. Matching uses string equality, so "5" matches but "05" or " 5" do not.
     * Any value outside "0" to "27" returns an empty string and leaves the flag as it was.
     * logoView must already be assigned, which is why onCreate calls this only after finding it.
     * Example: "3" returns "Russia" and sets the russia drawable.
     */
    public String setCountryFlag(String position) {
        String country = "";
        if (position.equals("0")) {
            country = "Select Country";
            logoView.setImageResource(R.drawable.flagblack);
        } else  if (position.equals("1")) {
            country = "Germany";
            logoView.setImageResource(R.drawable.germany);
        } else  if (position.equals("2")) {
            country = "Norway";
            logoView.setImageResource(R.drawable.norway);
        } else  if (position.equals("3")) {
            country = "Russia";
            logoView.setImageResource(R.drawable.russia);
        } else  if (position.equals("4")) {
            country = "Hong Kong";
            logoView.setImageResource(R.drawable.hong_kong);
        } else  if (position.equals("5")) {
            country = "Japan";
            logoView.setImageResource(R.drawable.japan);
        } else  if (position.equals("6")) {
            country = "Denmark";
            logoView.setImageResource(R.drawable.denmark);
        } else  if (position.equals("7")) {
            country = "France";
            logoView.setImageResource(R.drawable.france);
        } else  if (position.equals("8")) {
            country = "Ukraine";
            logoView.setImageResource(R.drawable.ukraine);
        } else  if (position.equals("9")) {
            country = "Brazil";
            logoView.setImageResource(R.drawable.brazil);
        } else  if (position.equals("10")) {
            country = "Sweden";
            logoView.setImageResource(R.drawable.sweden);
        } else  if (position.equals("11")) {
            country = "Singapore";
            logoView.setImageResource(R.drawable.singapore);
        } else  if (position.equals("12")) {
            country = "United Kingdom";
            logoView.setImageResource(R.drawable.united_kingdom);
        } else  if (position.equals("13")) {
            country = "Indonesia";
            logoView.setImageResource(R.drawable.indonezia);
        } else  if (position.equals("14")) {
            country = "Ireland";
            logoView.setImageResource(R.drawable.ireland);
        } else  if (position.equals("15")) {
            country = "United States";
            logoView.setImageResource(R.drawable.united_states);
        } else  if (position.equals("16")) {
            country = "Canada";
            logoView.setImageResource(R.drawable.canada);
        } else  if (position.equals("17")) {
            country = "India";
            logoView.setImageResource(R.drawable.india);
        } else  if (position.equals("18")) {
            country = "Switzerland";
            logoView.setImageResource(R.drawable.switzerland);
        } else  if (position.equals("19")) {
            country = "Italy";
            logoView.setImageResource(R.drawable.italy);
        } else  if (position.equals("20")) {
            country = "Mexico";
            logoView.setImageResource(R.drawable.mexico);
        } else  if (position.equals("21")) {
            country = "Spain";
            logoView.setImageResource(R.drawable.spain);
        } else  if (position.equals("22")) {
            country = "Argentina";
            logoView.setImageResource(R.drawable.argentina);
        } else  if (position.equals("23")) {
            country = "Australia";
            logoView.setImageResource(R.drawable.australia);
        } else  if (position.equals("24")) {
            country = "Czech Republic";
            logoView.setImageResource(R.drawable.czech_republic);
        } else  if (position.equals("25")) {
            country = "Romania";
            logoView.setImageResource(R.drawable.romania);
        } else  if (position.equals("26")) {
            country = "Netherlands";
            logoView.setImageResource(R.drawable.netherlands);
        } else  if (position.equals("27")) {
            country = "Turkey";
            logoView.setImageResource(R.drawable.turkey);
        }
        return country;
    }
    /**
     * Opens the country list and shows a toast, then stops a running session with the same
     * completion handling as btnConnect. startActivity returns at once, so the stop is issued
     * while the new screen is opening.
     */
    public void onClick(View v) {
        startActivity(new Intent(this, Countries.class));
        Toast.makeText(this, "Country List", Toast.LENGTH_SHORT).show();
        if (connected) {
            HydraSdk.stopVPN("m_ui", new com.anchorfree.hydrasdk.callbacks.CompletableCallback() {
                @Override
                public void complete() {
                    connected = false;
                    connectButton.setImageResource(R.drawable.connect);
                    connectButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(ConnectVPN.this, "VPN Disconnected", Toast.LENGTH_LONG).show();
                    connectButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(HydraException error) {
                    Toast.makeText(ConnectVPN.this, error.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.connect_vpn);
        cardView = findViewById(R.id.cardview);
        // The interstitial shows itself from onAdLoaded, so it appears as soon as loading
        // finishes, with no user action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_ad));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
            }

        });
        MobileAds.initialize(this);
        bannerAd=findViewById(R.id.adViewtwo);
        AdRequest adRequests= new AdRequest.Builder().build();
        bannerAd.loadAd(adRequests);


        // Made final so the start callbacks below can hide it.
        final ProgressBar progressBar = findViewById(R.id.bar);
        connectLayout = findViewById(R.id.connectVpnLayout);
        connectButton = findViewById(R.id.connectBtn);
        // Missing keys give "No name defined" for the name and "0" for the position.
        SharedPreferences reading = getSharedPreferences("Country_Info", Context.MODE_PRIVATE);
        countryName = reading.getString("country","No name defined");
        position = reading.getString("position","0");

        // connected still holds its initial false here, because the HydraSdk.isConnected check
        // comes at the end of onCreate, so the else branch runs on each creation.
        if (connected) {
            HydraSdk.stopVPN("m_ui", new com.anchorfree.hydrasdk.callbacks.CompletableCallback() {
                @Override
                public void complete() {
                    connected = false;
                    connectButton.setImageResource(R.drawable.connect);
                    connectButton.setVisibility(View.INVISIBLE);
                    Toast.makeText(ConnectVPN.this, "VPN Disconnected", Toast.LENGTH_LONG).show();
                    connectButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(HydraException error) {

                }
            });
        } else {
            // Unlike btnConnect, the card is not hidden while starting, and the failure callback
            // does not touch it.
            progressBar.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.INVISIBLE);
            HydraSdk.startVPN(
                    new SessionConfig.Builder()
                            .withVirtualLocation("")
                            .withReason("m_ui")
                            .build(),
                    new com.anchorfree.hydrasdk.callbacks.Callback<ServerCredentials>() {
                        @Override
                        public void success(ServerCredentials serverCredentials) {
                            connected = true;
                            connectButton.setImageResource(R.drawable.disconnect);
                            Toast.makeText(ConnectVPN.this, "VPN connected", Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.INVISIBLE);
                            connectButton.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.VISIBLE);

                        }
                        @Override
                        public void failure(HydraException error) {
                            Toast.makeText(ConnectVPN.this, error.toString(), Toast.LENGTH_LONG).show();
                            progressBar.setVisibility(View.INVISIBLE);
                            connectButton.setVisibility(View.VISIBLE);
                        }
                    });
        }

        // A new traffic listener is added on each creation, and removed when the screen is destroyed.
        HydraSdk.addTrafficListener(trafficListener = new com.anchorfree.hydrasdk.callbacks.TrafficListener() {
            @Override
            public void onTrafficUpdate(long bytesDownloaded, long bytesUploaded) {
                bytesIn = bytesDownloaded;
                bytesOut = bytesUploaded;
            }
        });

        // Second read of Country_Info; these values are the ones setCountryFlag receives below.
        SharedPreferences reading2 = getSharedPreferences("Country_Info", Context.MODE_PRIVATE);
        countryName = reading2.getString("country","No name defined");
        position = reading2.getString("position","0");
        connectButton = findViewById(R.id.connectBtn);
        logoView = findViewById(R.id.logoIcon);
        countryText=findViewById(R.id.country);
        // logoView is assigned on the line above, and setCountryFlag needs it before it can set
        // the flag image.
        countryText.setText(setCountryFlag(position));
        // The final state comes from HydraSdk, not from the start begun above; when that start's
        // callbacks run, they set connected and the image again.
        if (HydraSdk.isConnected()) {
            connected = true;
            connectButton.setImageResource(R.drawable.disconnect);
        } else {
            connectButton.setImageResource(R.drawable.connect);
            connected = false;
        }
    }
    @Override
    protected void onDestroy() {
        // Removes the listener instance stored in onCreate; the session itself is not stopped
        // here.
        HydraSdk.removeTrafficListener(trafficListener);
        super.onDestroy();
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the picked item's text in countryName only; position and the flag stay as they
        // are.
        countryName = parent.getItemAtPosition(position).toString();
        Toast.makeText(parent.getContext(), "Selected: " + countryName ,Toast.LENGTH_LONG).show();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
