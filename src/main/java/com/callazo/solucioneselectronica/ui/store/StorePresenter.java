/*
 * Sends the chosen store id to the server and reports the outcome to the StoreView. A reply is
 * parsed into a ModelStatus. A true status hands the original ModelStore to
 * onStoreSelectionSuccess. A false status hides the loading dialog and shows the server's message,
 * or falls back to VolleyErrorHelper. Both callbacks return early once the view has been detached.
 */
package com.callazo.solucioneselectronica.ui.store;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class StorePresenter extends BasePresenter<StoreContract.StoreView> implements StoreContract.StorePresenter {

    @Override
    public void updateStore(final ModelStore modelStore) {

        final VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.setCurrentStoreAndWebsite(modelStore.getStoreId(), new VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                // The view may be gone by the time the network reply arrives, so nothing is
                // touched in that case.
                if (getView() == null) return;
                final VolleyResponseParser parser = new VolleyResponseParser(getContext());
                final Object object = parser.parseSuccessStatusResponse(result);

                // If the parser returns anything other than a ModelStatus, neither branch runs and
                // the loading dialog is left as it is.
                if (object instanceof ModelStatus) {
                    final ModelStatus status = (ModelStatus) object;

                    if (status.isStatus()) {
                        // The loading dialog is not hidden on this path, because the view restarts
                        // the app when called here.
                        getView().onStoreSelectionSuccess(modelStore);
                    } else {
                        getView().hideLoadingDialog();
                        // When the server gives no message, VolleyErrorHelper is called with a
                        // null error instead of showing an empty dialog.
                        if (!status.getMessage().isEmpty()) {
                            // Color.parseColor needs the stored secondary colour in a form such as
                            // "#RRGGBB" and throws IllegalArgumentException for other strings.
                            DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                        } else {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {

                if (getView() == null) return;
                // The failure path hides the loading dialog.
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }
}
