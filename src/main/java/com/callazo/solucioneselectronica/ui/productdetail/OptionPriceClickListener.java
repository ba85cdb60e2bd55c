/*
 * Forwards each click to the activity's handleDateTimeOptionCleared. It passes the price view,
 * option data, product details, option view and image view captured at construction, all held in
 * final fields.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

public final class OptionPriceClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final TextView priceView;
    public final ModelCustomFinalData customData;
    public final ModelProductDetails details;
    public final View optionView;
    public final ImageView imageView;

    public OptionPriceClickListener(ProductDetailActivity activity, TextView priceView, ModelCustomFinalData customData, ModelProductDetails details, View optionView, ImageView imageView) {
        this.activity = activity;
        this.priceView = priceView;
        this.customData = customData;
        this.details = details;
        this.optionView = optionView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is added after the captured values, so the handler gets both the
        // captured views and the view that actually fired.
        activity.handleDateTimeOptionCleared(
                priceView,
                customData,
                details,
                optionView,
                imageView,
                view
        );
    }
}
