/*
 * Holds the activity, views, product, drawable and string passed in when it was built, and on each
 * click hands them with the clicked view to the activity's handleDetailsTabClicked. The click
 * logic stays in the activity. Because every field is final, each click passes the same objects,
 * so a new listener is needed to target other views or data.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProducts;

public final class InitialDataClickListener implements View.OnClickListener {
    /**
     * Held as a strong reference for as long as the clicked view keeps this listener.
     */
    public final ProductDetailActivity activity;
    public final WebView webView;
    public final ModelProducts products;
    public final TextView titleView;
    public final String value;
    public final TextView priceView;
    public final TextView stockView;
    public final TextView ratingView;
    public final LinearLayout optionsLayout;
    public final Drawable drawable;
    public final LinearLayout detailsLayout;

    public InitialDataClickListener(ProductDetailActivity activity, WebView webView, ModelProducts products, TextView titleView, String value, TextView priceView, TextView stockView, TextView ratingView, LinearLayout optionsLayout, Drawable drawable, LinearLayout detailsLayout) {
        this.activity = activity;
        this.webView = webView;
        this.products = products;
        this.titleView = titleView;
        this.value = value;
        this.priceView = priceView;
        this.stockView = stockView;
        this.ratingView = ratingView;
        this.optionsLayout = optionsLayout;
        this.drawable = drawable;
        this.detailsLayout = detailsLayout;
    }

    @Override
    public final void onClick(View view) {
        // Arguments follow the handler's parameter order, with the view that fired passed last.
        activity.handleDetailsTabClicked(
                webView,
                products,
                titleView,
                value,
                priceView,
                stockView,
                ratingView,
                optionsLayout,
                drawable,
                detailsLayout,
                view
        );
    }
}
