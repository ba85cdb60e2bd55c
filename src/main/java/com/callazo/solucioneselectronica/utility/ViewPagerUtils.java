/*
 * Builds a row of tappable page indicators for a ViewPager and keeps their images in step with the
 * selected page. createIndicator inflates one view per page into the given layout, and tapping
 * indicator i jumps to page i. addOnPageChangeListener then swaps the active and inactive
 * drawables, both tinted by ThemeUtils.setImageDrawableColor, as pages change. Page index and
 * child index must line up, so the layout should hold only these indicators, added once.
 */
package com.callazo.solucioneselectronica.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.callazo.solucioneselectronica.R;

public class ViewPagerUtils {

    public static void createIndicator(final ViewPager viewPager , LinearLayout pageIndicatorLayout, int count){
        Context context = viewPager.getContext();

        // With zero or one page no indicators are made; existing children are never removed, so a
        // second call appends a second set.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                // Passing false for attachToRoot lets pageIndicatorLayout supply the layout params
                // without attaching the child; addView below adds it.
                View childView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pager_indicator, pageIndicatorLayout, false);
                ImageView imageView = childView.findViewById(R.id.view_page_indicator_id);

                if (i == 0) {
                    ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_active_1);
                } else {
                    ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_inactive_1);
                }
                pageIndicatorLayout.addView(childView);
                // The loop variable is copied into a final local so each click listener captures
                // its own page index.
                final int index = i;
                imageView.setOnClickListener((v) -> viewPager.setCurrentItem(index));
            }
        }
    }

    public static void addOnPageChangeListener(ViewPager viewPager, final LinearLayout pageIndicatorLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pageIndicatorLayout.getChildCount(); i++) {
                    // Each child is cast to LinearLayout and its first child taken as the image,
                    // so the indicator layout's root must be a LinearLayout with the ImageView
                    // first.
                    ImageView imageView = (ImageView) ((LinearLayout) pageIndicatorLayout.getChildAt(i)).getChildAt(0);
                    if (i == position) {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_inactive_1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
