package com.callazo.solucioneselectronica.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the full-screen image viewer; setLocked(true) stops swiping between pages, so a
 * zoomed image can be panned.
 */
public class ImageViewPager extends ViewPager {
    /**
     * Starts false, so a new pager swipes normally until setLocked(true).
     */
    private boolean isLocked;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked the pager never intercepts, so every touch goes to the page's own view and
        // no swipe starts.
        if (isLocked) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pinch on a zoomable page can end with a pointer index the pager no longer knows.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit skips ViewPager entirely while locked and reports the event as
        // unhandled.
        return !isLocked && super.onTouchEvent(ev);
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
