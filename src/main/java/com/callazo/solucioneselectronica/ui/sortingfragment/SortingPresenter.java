/*
 * Builds the label for one sort option from its name and direction, using localized strings for
 * price and name sorts and the raw values otherwise.
 */
package com.callazo.solucioneselectronica.ui.sortingfragment;

import android.content.Context;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelSortBy;
import com.callazo.solucioneselectronica.utility.Utils;

public class SortingPresenter implements SortingContract.SortingPresenter {

    private Context context;

    public SortingPresenter(Context context) {
        this.context = context;
    }

    /**
     * A name containing "price" gets the price label with high-to-low text when the direction
     * equals "desc" exactly, and low-to-high text for anything else, so "DESC" reads as
     * low-to-high. A name containing "name" is checked second and wins when both words appear. The
     * name and direction must be non-null.
     */
    @Override
    public String getDisplayName(ModelSortBy modelSortBy) {
        String spinnerItemText = "";

        if (modelSortBy != null) {
            String sortName = modelSortBy.getName();
            String sortDirection = modelSortBy.getDirection();

            if (sortName.contains("price")) {
                if (sortDirection.equals("desc"))
                    spinnerItemText = Utils.capitalizeInitial(context.getString(R.string.price_label)) +
                            " - " + context.getString(R.string.sort_high_to_low_label);
                else
                    spinnerItemText = Utils.capitalizeInitial(context.getString(R.string.price_label)) +
                            " - " + context.getString(R.string.sort_low_to_high_label);
            }

            if (sortName.contains("name")) {
                if (sortDirection.equals("desc"))
                    spinnerItemText = Utils.capitalizeInitial(context.getString(R.string.billing_add_name))
                            + " - " + context.getString(R.string.sort_z_to_a);
                else
                    spinnerItemText = Utils.capitalizeInitial(context.getString(R.string.billing_add_name))
                            + " - " + context.getString(R.string.sort_a_to_z);
            }
        }

        // Any other option falls back to the raw name run through Utils.capitalizeInitial. " - "
        // and the direction are added only when the direction is non-empty. A null option yields
        // an empty string.
        if (modelSortBy != null && spinnerItemText.isEmpty()) {
            spinnerItemText = Utils.capitalizeInitial(modelSortBy.getName());
            if (!modelSortBy.getDirection().isEmpty())
                spinnerItemText += " - " + Utils.capitalizeInitial(modelSortBy.getDirection());
        }

        return spinnerItemText;
    }
}
