/*
 * Forwards each click to the activity's handleDateOptionCleared. It passes the same five values it
 * was built with: price view, option data, product details, option view and image view.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

public final class OptionSelectedClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final TextView priceView;
    public final ModelCustomFinalData customData;
    public final ModelProductDetails details;
    public final View optionView;
    public final ImageView imageView;

    public OptionSelectedClickListener(ProductDetailActivity activity, TextView priceView, ModelCustomFinalData customData, ModelProductDetails details, View optionView, ImageView imageView) {
        this.activity = activity;
        this.priceView = priceView;
        this.customData = customData;
        this.details = details;
        this.optionView = optionView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Arguments keep the constructor's order, with the clicked view appended last so the
        // handler can tell which view fired.
        activity.handleDateOptionCleared(
                priceView,
                customData,
                details,
                optionView,
                imageView,
                view
        );
    }
}
