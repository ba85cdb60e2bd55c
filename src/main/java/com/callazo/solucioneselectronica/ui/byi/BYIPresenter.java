/*
 * Fetches the user's designed products with VolleyRestCall and turns the parsed result into view
 * calls. In getByiProductList, the start and both callbacks return early when getView() is null,
 * since the view can detach while a request runs. VolleyResponseParser yields a ModelProductList,
 * a Boolean or null, and each is handled separately. parserProducts is a second path that reads
 * the productCollection array from raw JSON itself.
 */
package com.callazo.solucioneselectronica.ui.byi;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BYIPresenter extends BasePresenter<BYIContract.ByiView> implements BYIContract.ByiPresenter {

    @Override
    public void getByiProductList() {
        if (getView() == null) {
            return;
        }

        // Shows the loading dialog; both callbacks hide it before handling the outcome.
        getView().showProgressDialog(getContext().getString(R.string.loading), false);

        new VolleyRestCall(getContext())
                .getByiProducts(new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();

                        Object object = new VolleyResponseParser(getContext())
                                .parseProductList(response);

                        if (object instanceof ModelProductList) {
                            // The no-data view is hidden first, then shown again if the list turns
                            // out to be empty.
                            getView().hideNoDataFound();
                            ModelProductList list = (ModelProductList) object;
                            if (list.getProductList().isEmpty()) {
                                getView().showNoDataFound();
                            } else {
                                getView().setProducts(list.getProductList());
                            }
                        } else if (object instanceof Boolean) {
                            // A Boolean false shows the extension-disabled notice; the cast needs
                            // the context to be an Activity.
                            if (!((boolean) object)) {
                                Functions.showExtensionDisabled((Activity) getContext());
                            }
                        } else if (object == null) {
                            // A null parse result shows a generic error message.
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Failures only hide the loading dialog and report the error; the current
                        // list is left unchanged.
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                });
    }

    @Override
    public void parserProducts(String response) {
        try {
            JSONObject mainObj = new JSONObject(response);

            // isNull is true when the key is missing or JSON null, and getString on an empty array
            // gives "[]". Example: {"productCollection":[],"mesage":"None"} shows the toast "None"
            // and then the no-data view.
            if (mainObj.isNull("productCollection") || mainObj.getString("productCollection").equals("[]")) {
                // The message key is read as "mesage", exactly as spelled.
                if (!mainObj.isNull("mesage"))
                    getView().showToast(mainObj.getString("mesage"));
                getView().showNoDataFound();
            } else {
                getView().hideNoDataFound();
                JSONArray productArray = mainObj.getJSONArray("productCollection");

                ArrayList<ModelProducts> products = new VolleyResponseParser(getContext())
                        .parserDashboardProducts(productArray);

                getView().setProducts(products);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
