/*
 * Defines the filter screen's contract. The view receives fetched groups, a request to draw them
 * and a total count; the presenter fetches attributes by category, takes pending edits through
 * getTempSelectionAl, encodes the selection as a string, tracks checkbox changes in a list the
 * caller owns and handles the header arrow.
 */
package com.callazo.solucioneselectronica.ui.filter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callazo.solucioneselectronica.pojo.ModelFilterBy;
import com.callazo.solucioneselectronica.pojo.ModelFilterOption;
import com.callazo.solucioneselectronica.pojo.UpdateFilterOption;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface FilterContract {

    interface FilterView extends BaseView {

        void setFilterAttributes(ArrayList<ModelFilterBy> result);

        void setupFilterParams(ArrayList<ModelFilterBy> alFilterBy);

        void setTotalCount(int totalCount);
    }

    interface FilterPresenter extends BaseContract<FilterView> {

        void getFilterAttributes(String categoryId);

        void toggleHeaderRightArrowVisibility(LinearLayout mOptionSelectionHeader, ImageView ivHeader, HorizontalScrollView mHeaderSrollView);

        void getTempSelectionAl(ArrayList<ModelFilterBy> alFilterBy, ArrayList<UpdateFilterOption> tmpSelectionAl);

        String getJSONArrayForSelectedOption(ArrayList<ModelFilterBy> alFilterBy);

        /**
         * FilterActivity calls this on every checkbox click and chip clear with its own
         * per-instance list and the new checked state.
         */
        void addOptionInUpdatedSelection(ArrayList<UpdateFilterOption> mUpdatedSelection, ModelFilterOption modelFilterOption, boolean isChecked);

        void updateTempFilterSelection(ArrayList<UpdateFilterOption> mUpdatedSelection);

        boolean containsId(ArrayList<UpdateFilterOption> mUpdatedSelection, String parentOptionKey);
    }
}
