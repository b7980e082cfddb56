/*
 * Adapts a list of Country objects for the country ListView, with an extra empty item at position
 * 0. Each row's text, flag and video icon come from the row's position through getCountryName
 * rather than from the Country data. getView points the shared view fields at the row being drawn
 * before calling getCountryName, which writes the flag and video icon into them. The video icon
 * shows for positions 11 and up, the rows Countries gates behind a rewarded video.
 */
package com.mirator.vpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.anchorfree.hydrasdk.api.data.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Views of the row getView is filling right now; reassigned on each call and written by
     * getCountryName, so they only hold meaning during getView.
     */
    TextView countryNameView;
    ImageView flagIcon;
    ImageView videoIcon;
    private ArrayList<String> countryNames = new ArrayList<>();
    /**
     * Empty Country at index 0 followed by the countries given to the constructor; its size is the
     * row count.
     */
    List<Country> countries = new ArrayList<>();
    private Context context;

    public CountryAdapter(List<Country> countries, Context context) {
        this.context = context;
        // Builds a fresh list instead of keeping the caller's: n countries give n + 1 rows; a null
        // argument makes addAll throw a NullPointerException.
        this.countries = new ArrayList<Country>();
        this.countries.add(new Country());
        this.countries.addAll(countries);
    }

    // Sets the flag and shows the video icon for entries that need a rewarded video (11 and up)
    public String getCountryName(String countryNumber) {

        // Needs flagIcon and videoIcon set, as getView does first; with them unset the first
        // branch that writes an icon throws a NullPointerException. A position above 27 matches no
        // branch, returns an empty string and leaves both icons as the reused row view had them.
        String cntryname = "";
        if (countryNumber.equals("0")) {
            // Position 0 is the placeholder row: black flag and no video icon.
            cntryname = "Select Country";
            flagIcon.setImageResource(R.drawable.flagblack);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("1")) {
            cntryname = "Germany";
            flagIcon.setImageResource(R.drawable.germany);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("2")) {
            cntryname = "Norway";
            flagIcon.setImageResource(R.drawable.norway);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("3")) {
            cntryname = "Russia";
            flagIcon.setImageResource(R.drawable.russia);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("4")) {
            cntryname = "Hong Kong";
            flagIcon.setImageResource(R.drawable.hong_kong);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("5")) {
            cntryname = "Japan";
            flagIcon.setImageResource(R.drawable.japan);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("6")) {
            cntryname = "Denmark";
            flagIcon.setImageResource(R.drawable.denmark);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("7")) {
            cntryname = "France";
            flagIcon.setImageResource(R.drawable.france);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("8")) {
            cntryname = "Ukraine";
            flagIcon.setImageResource(R.drawable.ukraine);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("9")) {
            cntryname = "Brazil";
            flagIcon.setImageResource(R.drawable.brazil);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("10")) {
            cntryname = "Sweden";
            flagIcon.setImageResource(R.drawable.sweden);
            videoIcon.setVisibility(View.INVISIBLE);
        } else if (countryNumber.equals("11")) {
            // From 11 on the video icon is shown, matching the position > 10 check in Countries.
            cntryname = "Singapore";
            flagIcon.setImageResource(R.drawable.singapore);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("12")) {
            cntryname = "United Kingdom";
            flagIcon.setImageResource(R.drawable.united_kingdom);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("13")) {
            cntryname = "Indonesia";
            flagIcon.setImageResource(R.drawable.indonezia);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("14")) {
            cntryname = "Ireland";
            flagIcon.setImageResource(R.drawable.ireland);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("15")) {
            cntryname = "United States";
            flagIcon.setImageResource(R.drawable.united_states);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("16")) {
            cntryname = "Canada";
            flagIcon.setImageResource(R.drawable.canada);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("17")) {
            cntryname = "India";
            flagIcon.setImageResource(R.drawable.india);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("18")) {
            cntryname = "Switzerland";
            flagIcon.setImageResource(R.drawable.switzerland);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("19")) {
            cntryname = "Italy";
            flagIcon.setImageResource(R.drawable.italy);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("20")) {
            cntryname = "Mexico";
            flagIcon.setImageResource(R.drawable.mexico);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("21")) {
            cntryname = "Spain";
            flagIcon.setImageResource(R.drawable.spain);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("22")) {
            cntryname = "Argentina";
            flagIcon.setImageResource(R.drawable.argentina);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("23")) {
            cntryname = "Australia";
            flagIcon.setImageResource(R.drawable.australia);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("24")) {
            cntryname = "Czech Republic";
            flagIcon.setImageResource(R.drawable.czech_republic);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("25")) {
            cntryname = "Romania";
            flagIcon.setImageResource(R.drawable.romania);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("26")) {
            cntryname = "Netherlands";
            flagIcon.setImageResource(R.drawable.netherlands);
            videoIcon.setVisibility(View.VISIBLE);
        } else if (countryNumber.equals("27")) {
            cntryname = "Turkey";
            flagIcon.setImageResource(R.drawable.turkey);
            videoIcon.setVisibility(View.VISIBLE);
        }
        return cntryname;
    }

    @Override
    public int getCount() {
        // One more than the number of countries passed in, because of the placeholder at index 0.
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the click handler in Countries works from position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Inflates a row only when there is no recycled view to reuse; with a null parent the
        // row's root layout parameters from XML are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.cstm_list_countries, null);
        }

        // Re-points the shared fields at this row before getCountryName writes to them; without
        // this the icons would land on a previously drawn row.
        countryNameView = convertView.findViewById(R.id.txtCountry);
        flagIcon = convertView.findViewById(R.id.logoIcon);
        videoIcon = convertView.findViewById(R.id.videoicon);

        // The position, not getItem(position), picks the label: position 12 gives "United Kingdom"
        // with the video icon visible.
        String countryNum = String.valueOf(position);

        countryNameView.setText(getCountryName(countryNum));

        return convertView;
    }

}
