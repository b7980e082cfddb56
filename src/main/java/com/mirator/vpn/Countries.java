/*
 * Lists countries for the user to pick, saves the pick and opens ConnectVPN, with interstitial,
 * banner and rewarded video ads along the way. In onCreate an asynchronous callback hands over a
 * List<Country>; its names fill countryNames and the list goes to a CountryAdapter that puts a
 * "Select Country" row at position 0, so a tapped row p maps to countryNames index p - 1. Rows 1
 * to 10 are saved and opened at once, while rows above 10 first ask the user to watch a rewarded
 * video, and onRewarded then does the same save and launch using selectedPosition. Both paths
 * write the name and position to the Country_Info preferences before starting ConnectVPN.
 */
package com.mirator.vpn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.c.j;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class Countries extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Country names in the order the success callback received them; index i belongs to list row i
     * + 1 because row 0 is the adapter's placeholder.
     */
    ArrayList<String> countryNames = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Row tapped before the rewarded video started; onRewarded reads it back, so it has to be set
     * before the video can pay out.
     */
    int selectedPosition;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    RewardedVideoAd rewardedAd;

    /**
     * Records the row, gets the rewarded video ad instance, registers this activity as its
     * listener and starts loading; the rest happens in the listener callbacks, where the loaded
     * callback shows the video and onRewarded saves the choice.
     */
    private void startRewardedVideo(int position) {
        selectedPosition = position;
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // The result arrives at onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad, both on
        // this activity.
        rewardedAd.loadAd(getString(R.string.rewarded_video_ad),
                new AdRequest.Builder().build());

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The video is only shown, and the progress bar only hidden, when rewardedAd.isLoaded()
        // returns true. Otherwise the bar stays visible.
        if (rewardedAd.isLoaded()) {
            progressBar.setVisibility(View.INVISIBLE);
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {


        // Row p maps to countryNames index p - 1 because of the placeholder row; for example a
        // reward after tapping row 12 stores countryNames.get(11) and the position "12".
        String country = countryNames.get(selectedPosition - 1);
        // Same Country_Info keys as the direct path in the click handler; commit writes
        // synchronously, so both values are stored before ConnectVPN starts.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("Country_Info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("country", country);
        editor.putString("position", String.valueOf(selectedPosition));
        editor.commit();
        Intent intent = new Intent(Countries.this, ConnectVPN.class);
        startActivity(intent);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Hides the bar shown by the Watch button; nothing is saved and no screen is started, so
        // the user stays on the list.
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "Video failed to load", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView, which is why the window setup runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.countries);
        progressBar = findViewById(R.id.pbar);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The interstitial is shown straight from onAdLoaded, so it appears over the list
                // as soon as it finishes loading, with no user action.
                interstitialAd.show();
            }
        });

        MobileAds.initialize(this);

        bannerAd = findViewById(R.id.adView);
        AdRequest adBannerRequest = new AdRequest.Builder().build();
        // The banner in R.id.adView gets its own request, separate from the interstitial's.
        bannerAd.loadAd(adBannerRequest);


        // Only the success callback builds the list. On error no rows appear, the txtcoun text
        // stays visible, and the progress bar gives way to a toast.
        HydraSdk.a(new com.anchorfree.hydrasdk.a.b_2<List<Country>>() {
            @Override
            public void a(final j error) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(Countries.this, error.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void a(final List<Country> countries) {
                // Names are appended in the order received, so countryNames and the adapter's rows
                // after the placeholder line up one to one.
                for (Country country : countries) {
                    final String countryName = country.getCountry();
                    countryNames.add(countryName);
                }
                // The adapter puts this list into its own list behind an empty Country, giving one
                // more row than there are countries.
                final CountryAdapter adapter = new CountryAdapter(countries, Countries.this);
                final ListView listView = findViewById(R.id.listCountries);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                        // Row 0 is the "Select Country" placeholder, so a tap on it does nothing.
                        if (position != 0) {
                            // Entries after the first ten are unlocked by watching a rewarded video
                            if (position > 10) {

                                // The dialog name comes from the fixed position table in
                                // getCountryName, not from countryNames; for example row 15 reads
                                // "United States".
                                String countryname = getCountryName(String.valueOf(position));
                                new AlertDialog.Builder(Countries.this)
                                        .setTitle("Want to connect with " + countryname + "?")
                                        .setMessage("Watch video to connect with " + countryname)
                                        .setCancelable(false)
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {

                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setPositiveButton("Watch", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int which) {
                                                // Shows the bar while the video loads; the ad
                                                // callbacks hide it again.
                                                progressBar.setVisibility(View.VISIBLE);
                                                // position is final so this inner listener can
                                                // capture it; startRewardedVideo stores it in
                                                // selectedPosition for onRewarded.
                                                startRewardedVideo(position);
                                            }
                                        })
                                        .show();

                            } else {
                                // Rows 1 to 10 need no video: for example row 3 saves
                                // countryNames.get(2) and position "3", then opens ConnectVPN.
                                String country = countryNames.get(position - 1);

                                SharedPreferences settings = getApplicationContext().getSharedPreferences("Country_Info", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("country", country);
                                editor.putString("position", String.valueOf(position));
                                editor.commit();
                                Intent intent = new Intent(Countries.this, ConnectVPN.class);
                                startActivity(intent);

                            }
                        }
                    }
                });
                // The loading text and bar are cleared only after the adapter and click handler
                // are in place.
                TextView loadingText = findViewById(R.id.txtcoun);
                loadingText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Maps a row position, given as a decimal string, to a fixed country name; "0" gives the
     * placeholder label and any string outside "0" to "27" falls through every branch and returns
     * an empty string. The table holds the same names as CountryAdapter.getCountryName, and here
     * it feeds only the dialog text.
     */
    public String getCountryName(String countryNumber) {
        String cntryname = "";
        if (countryNumber.equals("0")) {
            cntryname = "Select Country";
        } else if (countryNumber.equals("1")) {
            cntryname = "Germany";
        } else if (countryNumber.equals("2")) {
            cntryname = "Norway";
        } else if (countryNumber.equals("3")) {
            cntryname = "Russia";
        } else if (countryNumber.equals("4")) {
            cntryname = "Hong Kong";
        } else if (countryNumber.equals("5")) {
            cntryname = "Japan";
        } else if (countryNumber.equals("6")) {
            cntryname = "Denmark";
        } else if (countryNumber.equals("7")) {
            cntryname = "France";
        } else if (countryNumber.equals("8")) {
            cntryname = "Ukraine";
        } else if (countryNumber.equals("9")) {
            cntryname = "Brazil";
        } else if (countryNumber.equals("10")) {
            cntryname = "Sweden";
        } else if (countryNumber.equals("11")) {
            cntryname = "Singapore";
        } else if (countryNumber.equals("12")) {
            cntryname = "United Kingdom";
        } else if (countryNumber.equals("13")) {
            cntryname = "Indonesia";
        } else if (countryNumber.equals("14")) {
            cntryname = "Ireland";
        } else if (countryNumber.equals("15")) {
            cntryname = "United States";
        } else if (countryNumber.equals("16")) {
            cntryname = "Canada";
        } else if (countryNumber.equals("17")) {
            cntryname = "India";
        } else if (countryNumber.equals("18")) {
            cntryname = "Switzerland";
        } else if (countryNumber.equals("19")) {
            cntryname = "Italy";
        } else if (countryNumber.equals("20")) {
            cntryname = "Mexico";
        } else if (countryNumber.equals("21")) {
            cntryname = "Spain";
        } else if (countryNumber.equals("22")) {
            cntryname = "Argentina";
        } else if (countryNumber.equals("23")) {
            cntryname = "Australia";
        } else if (countryNumber.equals("24")) {
            cntryname = "Czech Republic";
        } else if (countryNumber.equals("25")) {
            cntryname = "Romania";
        } else if (countryNumber.equals("26")) {
            cntryname = "Netherlands";
        } else if (countryNumber.equals("27")) {
            cntryname = "Turkey";
        }
        return cntryname;
    }
}
