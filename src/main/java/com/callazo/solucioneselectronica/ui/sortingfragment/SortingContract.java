/*
 * Pairs an empty sorting view with a presenter that turns a sort option into its display label.
 */
package com.callazo.solucioneselectronica.ui.sortingfragment;

import com.callazo.solucioneselectronica.pojo.ModelSortBy;

public interface SortingContract {

    interface SortingView {

    }

    interface SortingPresenter {

        String getDisplayName(ModelSortBy modelSortBy);
    }
}
