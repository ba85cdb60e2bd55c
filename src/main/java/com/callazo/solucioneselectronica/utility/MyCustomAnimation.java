package com.callazo.solucioneselectronica.utility;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Expands (type 0) or collapses (type 1) a layout by animating its height. A collapse ends with
 * the view GONE; an expand grows to the height given with setHeight and then wraps its content.
 */
public class MyCustomAnimation extends Animation {

    private final LinearLayout mView;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mType;
    private int mEndHeight;

    /**
     * Type 0 starts at height 0, so the view does not show at full size before the first frame;
     * type 1 starts wrapping its content. Either way the view is made visible here.
     */
    public MyCustomAnimation(LinearLayout view, int duration, int type) {
        setDuration(duration);
        mView = view;
        mType = type;
        mEndHeight = view.getHeight();
        mLayoutParams = view.getLayoutParams();
        if (mType == 0) {
            mLayoutParams.height = 0;
        } else {
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Height the view had when the animation was created.
     */
    public int getHeight() {
        return mEndHeight;
    }

    /**
     * Height an expand grows to.
     */
    public void setHeight(int height) {
        mEndHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Height is a fraction of mEndHeight: with 200 px at 0.25, an expand sets 50 and a
        // collapse 150.
        if (interpolatedTime < 1.0f) {
            if (mType == 0) {
                mLayoutParams.height = (int) (mEndHeight * interpolatedTime);
            } else {
                mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
            }
            mView.requestLayout();
        } else {
            // An expand ends at WRAP_CONTENT, so later content changes still resize the view.
            if (mType == 0) {
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mView.requestLayout();
            } else {
                mView.setVisibility(View.GONE);
            }
        }
    }
}
