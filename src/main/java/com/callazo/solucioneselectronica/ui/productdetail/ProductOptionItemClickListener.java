/*
 * Forwards each click to the activity's handleTextOptionSelected. It passes the product details,
 * option view, label, value string, price view and check view fixed when the listener was created.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

public final class ProductOptionItemClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final ModelProductDetails details;
    public final View optionView;
    public final TextView label;
    public final String value;
    public final TextView priceView;
    public final View checkView;

    public ProductOptionItemClickListener(ProductDetailActivity activity, ModelProductDetails details, View optionView, TextView label, String value, TextView priceView, View checkView) {
        this.activity = activity;
        this.details = details;
        this.optionView = optionView;
        this.label = label;
        this.value = value;
        this.priceView = priceView;
        this.checkView = checkView;
    }

    @Override
    public final void onClick(View view) {
        // Arguments keep the constructor's order, with the clicked view added last.
        activity.handleTextOptionSelected(
                details,
                optionView,
                label,
                value,
                priceView,
                checkView,
                view
        );
    }
}
