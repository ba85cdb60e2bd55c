/*
 * Compound view that inflates the view-more layout into itself, showing a label and an underlined
 * gray Button. All three constructors run init, so the children exist as soon as the view is
 * constructed. Getters give callers the label and button so they can set text and attach click
 * handling.
 */
package com.callazo.solucioneselectronica.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callazo.solucioneselectronica.R;

public class ViewMoreButton extends RelativeLayout {

    private Button mButton;
    private TextView mBtnLbl;


    public ViewMoreButton(Context context) {
        super(context);
        init(context);
    }

    public ViewMoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewMoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_view_more, this, true);
        mBtnLbl = view.findViewById(R.id.custom_view_more_lbl);
        mButton = view.findViewById(R.id.custom_view_more_button);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the Button's existing paint flags.
        mButton.setPaintFlags(mButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The one-argument getColor resolves the color resource without the current theme.
        mButton.setTextColor(context.getResources().getColor(R.color.gray_text_color));
    }

    public void setButtonLabel(String label) {
        if (mBtnLbl != null) {
            mBtnLbl.setText(label);
        }
    }

    public TextView getLabel() {
        return mBtnLbl;
    }

    public Button getButton() {
        return mButton;
    }
}
