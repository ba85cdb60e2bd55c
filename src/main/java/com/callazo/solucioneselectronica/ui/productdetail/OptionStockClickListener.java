/*
 * Forwards each click to the activity's handleTimeOptionCleared. It passes the price view, option
 * data, product details, option view and image view fixed in final fields when the listener was
 * created.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

public final class OptionStockClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final TextView priceView;
    public final ModelCustomFinalData customData;
    public final ModelProductDetails details;
    public final View optionView;
    public final ImageView imageView;

    public OptionStockClickListener(ProductDetailActivity activity, TextView priceView, ModelCustomFinalData customData, ModelProductDetails details, View optionView, ImageView imageView) {
        this.activity = activity;
        this.priceView = priceView;
        this.customData = customData;
        this.details = details;
        this.optionView = optionView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The captured values are passed unchanged on every click, followed by the view that was
        // clicked.
        activity.handleTimeOptionCleared(
                priceView,
                customData,
                details,
                optionView,
                imageView,
                view
        );
    }
}
