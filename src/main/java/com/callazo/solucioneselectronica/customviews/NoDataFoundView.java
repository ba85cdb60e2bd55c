/*
 * Empty-state view that inflates the not-found layout into itself, showing an image, a primary
 * message and a button label, with the secondary message always hidden. The XML constructor reads
 * the image, message and label from styled attributes. onFinishInflate then finds the children,
 * applies the theme text colors and overrides the layout defaults only with values that were set.
 * Getters expose the children so callers can change them or attach click handling.
 */
package com.callazo.solucioneselectronica.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class NoDataFoundView extends LinearLayout {

    private ImageView mImageView;
    private TextView mPrimaryMsg;
    private TextView mBtnLbl;
    private LinearLayout mButton;
    private int imgSrc = -1;
    private String message = "";
    private String btnLbl = "";


    public NoDataFoundView(Context context) {
        super(context);
        init(context);
    }

    public NoDataFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoDataFoundView, 0, 0);
        try {
            // styleable indices: 1 = image, 2 = message, 0 = button label
            imgSrc = typedArray.getResourceId(1, R.drawable.ic_vector_no_product);
            message = typedArray.getString(2);
            btnLbl = typedArray.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
        init(context);
    }

    /**
     * Styled attributes are not read here, so imgSrc stays -1 and the layout's own image and texts
     * remain.
     */
    public NoDataFoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mImageView = findViewById(R.id.not_found_image);
        mPrimaryMsg = findViewById(R.id.not_found_primary_message);
        TextView secondaryMsgView = findViewById(R.id.not_found_secondary_message);
        secondaryMsgView.setVisibility(GONE);

        mButton = findViewById(R.id.not_found_btn);
        mBtnLbl = findViewById(R.id.not_found_btn_lbl);

        ThemeUtils.setSecondaryTextColor(mBtnLbl);
        ThemeUtils.setTextColor(mPrimaryMsg);

        // -1 is the field's unset value and 0 is never a valid resource id, so either leaves the
        // layout's image.
        if (imgSrc!=-1 && imgSrc !=0 ){
            mImageView.setImageResource(imgSrc);
        }
        if (message != null && !message.isEmpty()){
            mPrimaryMsg.setText(message);
        }
        if (btnLbl != null && !btnLbl.isEmpty()){
            mBtnLbl.setText(btnLbl);
        }


    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the layout's children its own, which is why findViewById on
        // this view finds them.
        inflater.inflate(R.layout.not_found_view, this, true);

    }


    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getPrimaryMsgView() {
        return mPrimaryMsg;
    }


    public TextView getBtnLblView() {
        return mBtnLbl;
    }

    public LinearLayout getButton() {
        return mButton;
    }
}
