/*
 * Relays each checked-state change of a compound button to the activity's
 * handleCheckboxOptionChanged. It passes the product details, selection list, option data and
 * option view given at construction, plus the button and its new state.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.view.View;
import android.widget.CompoundButton;

import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;

import java.util.ArrayList;

public final class ProductOptionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductDetailActivity activity;
    public final ModelProductDetails details;
    /**
     * A raw list shared by reference: every change passes this same list object, so anything the
     * handler puts in it is seen on later toggles.
     */
    public final ArrayList selectedOptions;
    public final ModelCustomFinalData customData;
    public final View optionView;

    public ProductOptionCheckedChangeListener(ProductDetailActivity activity, ModelProductDetails details, ArrayList selectedOptions, ModelCustomFinalData customData, View optionView) {
        this.activity = activity;
        this.details = details;
        this.selectedOptions = selectedOptions;
        this.customData = customData;
        this.optionView = optionView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.handleCheckboxOptionChanged(
                details,
                selectedOptions,
                customData,
                optionView,
                buttonView,
                isChecked
        );
    }
}
