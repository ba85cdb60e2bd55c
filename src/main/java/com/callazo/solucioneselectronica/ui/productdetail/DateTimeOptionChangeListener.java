package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

import java.util.ArrayList;

/**
 * Click listener that captures one option row's views, the option type and data at bind time and
 * forwards the click to the adapter's changeDateTimeOption. Unlike the other listeners the image
 * view comes second here.
 */
public final class DateTimeOptionChangeListener implements View.OnClickListener {
    /**
     * Fields are set once when the row is bound and never checked, so a null reaches
     * changeDateTimeOption only on the tap.
     */
    public final ProductDetailsAdapter adapter;
    public final TextView textView;
    public final ImageView imageView;
    /**
     * type is forwarded untouched; nothing here checks its value, so any string reaches
     * changeDateTimeOption.
     */
    public final String type;
    public final ModelProductDetails details;
    public final ArrayList list;
    public final View optionView;

    public DateTimeOptionChangeListener(ProductDetailsAdapter adapter, TextView textView, ImageView imageView, String type, ModelProductDetails details, ArrayList list, View optionView) {
        this.adapter = adapter;
        this.textView = textView;
        this.imageView = imageView;
        this.type = type;
        this.details = details;
        this.list = list;
        this.optionView = optionView;
    }

    @Override
    public final void onClick(View it) {
        // Argument order differs from the sibling listeners: image view and type come before
        // details, matching changeDateTimeOption.
        this.adapter.changeDateTimeOption(this.textView, this.imageView, this.type, this.details, this.list, this.optionView, it);
    }
}
