/*
 * Supplies intro slides to a ViewPager. Each page inflates slide_layout and fills in its heading
 * and text from two string arrays, which are read once in the constructor and indexed by page
 * position.
 */
package com.mirator.vpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The intro's pages, one for each heading in R.array.intro_headings, with the text of the same
 * index in R.array.intro_texts.
 */
public class IntroPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] headings;
    private final String[] texts;

    public IntroPagerAdapter(Context context) {
        this.context = context;
        headings = context.getResources().getStringArray(R.array.intro_headings);
        texts = context.getResources().getStringArray(R.array.intro_texts);
    }

    @Override
    public int getCount() {
        // The page count follows the headings array, so intro_texts needs at least as many entries
        // or instantiateItem fails for the extra positions.
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly, and
        // destroyItem removes that same view.
        View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, container, false);
        ((TextView) view.findViewById(R.id.slide_heading)).setText(headings[position]);
        ((TextView) view.findViewById(R.id.slide_text)).setText(texts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
