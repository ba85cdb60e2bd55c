package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

import java.util.ArrayList;

/**
 * Click listener that captures one option row's views and data at bind time and forwards the click
 * to the adapter's clearTimeOption. Fields are final, so each listener stays tied to the
 * row it was built for.
 */
public final class TimeOptionClearListener implements View.OnClickListener {
    /**
     * Each field is set once from the constructor and never checked, so a null reaches
     * clearTimeOption only when the row is tapped.
     */
    public final ProductDetailsAdapter adapter;
    public final TextView textView;
    public final ModelProductDetails details;
    public final ArrayList list;
    public final View optionView;
    public final ImageView imageView;

    /**
     * Parameters come in the order clearTimeOption takes them; onClick adds the tapped view last.
     */
    public TimeOptionClearListener(ProductDetailsAdapter adapter, TextView textView, ModelProductDetails details, ArrayList list, View optionView, ImageView imageView) {
        this.adapter = adapter;
        this.textView = textView;
        this.details = details;
        this.list = list;
        this.optionView = optionView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View it) {
        // The tapped view is passed last, after the captured values, in the order
        // clearTimeOption declares.
        this.adapter.clearTimeOption(this.textView, this.details, this.list, this.optionView, this.imageView, it);
    }
}
