package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

import java.util.ArrayList;

/**
 * Click listener that captures one option row's views, a string and data at bind time and forwards
 * the click to the adapter's handleOptionSelection11. Unlike the other listeners the image view
 * comes second here.
 */
public final class ProductDetailsOptionListener7 implements View.OnClickListener {
    public final ProductDetailsAdapter adapter;
    public final TextView textView;
    public final ImageView imageView;
    public final String str;
    public final ModelProductDetails details;
    public final ArrayList list;
    public final View optionView;

    public ProductDetailsOptionListener7(ProductDetailsAdapter adapter, TextView textView, ImageView imageView, String str, ModelProductDetails details, ArrayList list, View optionView) {
        this.adapter = adapter;
        this.textView = textView;
        this.imageView = imageView;
        this.str = str;
        this.details = details;
        this.list = list;
        this.optionView = optionView;
    }

    @Override
    public final void onClick(View it) {
        // Argument order differs from the sibling listeners: image view and str come before
        // details, matching handleOptionSelection11.
        this.adapter.handleOptionSelection11(this.textView, this.imageView, this.str, this.details, this.list, this.optionView, it);
    }
}
