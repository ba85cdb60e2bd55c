/*
 * Requests the category list through VolleyRestCall and hands the parsed result to the attached
 * CategoriesView. On success or failure, the callback first checks that a view is still attached
 * and, if so, hides the loading dialog.
 */
package com.callazo.solucioneselectronica.ui.categories;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class CategoriesPresenter extends BasePresenter<CategoriesContract.CategoriesView> implements CategoriesContract.CategoriesPresenter {

    @Override
    public void getCategories() {
        // The request is asynchronous, and the callback may arrive after the view has detached.
        new VolleyRestCall(getContext()).getCategories(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // Returns with nothing done if the view is gone, so no UI is touched after
                // detachment.
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object object = parser.parseCategoryResponse(result);
                // Only an ArrayList result reaches the view. Any other parser result is dropped
                // here, and the cast below is unchecked.
                if (object instanceof ArrayList) {
                    ArrayList<ModelCategory> categoryList = (ArrayList<ModelCategory>) object;
                    getView().parseCategoryList(categoryList);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // getContext() is cast to Activity here, so the presenter's context must be an
                // Activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
