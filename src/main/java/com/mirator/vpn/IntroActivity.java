/*
 * Runs a three-page intro slider with a dot indicator and Back, Next and finish buttons, then
 * opens MainActivity. The page listener keeps currentPage, the dots and the buttons in step with
 * the page shown, and the Next and Back buttons move one page from currentPage. The dot count is
 * fixed at three in addDotsIndicator, and onPageSelected treats dots.length - 1 as the last page.
 */
package com.mirator.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public class IntroActivity extends AppCompatActivity {

    ViewPager viewPager;
    LinearLayout dotLayout;
    IntroPagerAdapter pagerAdapter;
    TextView[] dots;
    /**
     * Updated only by the page listener's onPageSelected(int). It starts at 0, which matches the first page.
     */
    int currentPage;
    Button nextButton;
    Button previousButton;
    Button finishButton;

    /**
     * Rebuilds the dots from scratch on each call: removes the old views, adds three dot TextViews
     * in the inactive colour and gives the one at position the accent colour. position has to be 0
     * to 2, or the array index throws.
     */
    public void addDotsIndicator(int position) {

        dots = new TextView[3];
        dotLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {

            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.colorInactiveDot));
            dotLayout.addView(dots[i]);
        }
        if (dots.length > 0)
            dots[position].setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.intro_layout);
        viewPager = findViewById(R.id.slideViewPager);
        dotLayout = findViewById(R.id.dotLayout);

        previousButton = findViewById(R.id.previousbtn);
        nextButton = findViewById(R.id.nextbtn);
        finishButton = findViewById(R.id.nextactivitybtn);

        pagerAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Highlights the first dot directly, since the page listener is added only afterwards.
        addDotsIndicator(0);
        viewPager.addOnPageChangeListener(pageChangeListener);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Moves relative to currentPage, which the page listener updates, so it stays
                // correct after swipes as well as button taps.
                viewPager.setCurrentItem(currentPage + 1);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                viewPager.setCurrentItem(currentPage - 1);
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Starts MainActivity without finishing this one; the Back handler in MainActivity
                // calls finishAffinity.
                Intent mainActivity = new Intent(IntroActivity.this, MainActivity.class);
                startActivity(mainActivity);
            }
        });
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Dots are redrawn and the page stored first, then the buttons are set for one of
            // three cases: the first page, the last page (position 2 with three dots) or a page
            // between.
            addDotsIndicator(position);
            currentPage = position;

            // First page: Back and finish are disabled and hidden, leaving only Next.
            if (position == 0) {
                nextButton.setEnabled(true);
                previousButton.setEnabled(false);
                finishButton.setEnabled(false);
                finishButton.setVisibility(View.INVISIBLE);

                previousButton.setVisibility(View.INVISIBLE);

                nextButton.setText("Next");
                previousButton.setText("");
            } else if (position == dots.length - 1) {
                // Last page: finish and Back appear and Next is hidden, so finish is the way
                // forward.
                nextButton.setEnabled(true);
                previousButton.setEnabled(true);
                finishButton.setEnabled(true);
                finishButton.setVisibility(View.VISIBLE);

                previousButton.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.INVISIBLE);

                nextButton.setText("Finish");
                previousButton.setText("Back");
            } else {
                // Middle pages: Back and Next are shown and finish hidden; Next is made visible
                // again here because the last page hides it.
                nextButton.setEnabled(true);
                previousButton.setEnabled(true);

                previousButton.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.INVISIBLE);
                nextButton.setText("Next");
                previousButton.setText("Back");

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
