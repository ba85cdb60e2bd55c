/*
 * Forwards each click to the activity's handleColorOptionSelected. It passes the product details,
 * title and price views, value string, index and the two views captured when the listener was
 * built, followed by the clicked view.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

public final class ProductOptionClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final ModelProductDetails details;
    public final TextView titleView;
    public final String value;
    public final TextView priceView;
    /**
     * Fixed at construction and passed as is on every click; it is not recomputed if the views
     * around it are later reordered.
     */
    public final int index;
    public final View optionView;
    public final View checkView;

    public ProductOptionClickListener(ProductDetailActivity activity, ModelProductDetails details, TextView titleView, String value, TextView priceView, int index, View optionView, View checkView) {
        this.activity = activity;
        this.details = details;
        this.titleView = titleView;
        this.value = value;
        this.priceView = priceView;
        this.index = index;
        this.optionView = optionView;
        this.checkView = checkView;
    }

    @Override
    public final void onClick(View view) {
        activity.handleColorOptionSelected(
                details,
                titleView,
                value,
                priceView,
                index,
                optionView,
                checkView,
                view
        );
    }
}
