// Stand-in for the LoopingViewPager library (com.asksira.loopingviewpager, not served): a ViewPager
// that, once resumed, moves to the next page every interval and wraps from the last page to the
// first.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that advances on its own.
 */
public class LoopingViewPager extends ViewPager {

    private int interval = 5000;
    private boolean autoScroll;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Going from the last page to page 0 scrolls back across every page, while the
                // library moves forward onto a copied page.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two automatic page changes. */
    public void setInterval(int interval) {
        this.interval = interval;
        if (autoScroll) {
            resumeAutoScroll();
        }
    }

    /** Starts (or restarts) the automatic page changes. */
    public void resumeAutoScroll() {
        autoScroll = true;
        removeCallbacks(advance);
        postDelayed(advance, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            resumeAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
