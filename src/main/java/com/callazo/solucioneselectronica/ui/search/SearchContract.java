/*
 * Pairs the search screen's view, which adds nothing to the base view, with a presenter for camera
 * checks and for storing and loading search keys.
 */
package com.callazo.solucioneselectronica.ui.search;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.List;

public interface SearchContract {

    interface SearchView extends BaseView {

    }

    interface SearchPresenter extends BaseContract<SearchView> {

        boolean hasCameraPermission();

        void addToSearchHistory(String key);

        List<String> loadSearchSuggestionFromDb();
    }
}
