/*
 * Drives the address screen by making Volley calls for addresses, countries and regions and for
 * saving an address, then parsing each reply and pushing the results to the view. Every callback
 * that touches the view first checks getView() for null, so a reply that arrives after the view
 * has gone is dropped. A successful save triggers getAllAddresses, which stops the refresh
 * indicator, replaces the view's list and stores the raw reply in the local database. The spinner
 * helpers turn country and region lists into key-value pairs, and the id lookups match names
 * without regard to case.
 */
package com.callazo.solucioneselectronica.ui.address;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelAddressDetail;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.MyAddress;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView> implements AddressContract.AddressPresenter {

    @Override
    public void getAllAddresses() {
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                Object object = new VolleyResponseParser(getContext()).parseAddresses(response);
                // stopRefresh is called only on this branch and in onFailure.
                if (object instanceof ModelAddressDetail) {
                    getView().stopRefresh();
                    ModelAddressDetail mad = (ModelAddressDetail) object;
                    ArrayList<ModelAddress> adders = mad.getAddresses();
                    getView().setAddressAl(adders);
                    // The same list is passed to both setAddressAl and notifyAddressList.
                    getView().notifyAddressList(adders);

                    // keep the raw response for offline use
                    DBController controller = new DBController(getContext());
                    MyAddress address = new MyAddress();
                    address.setId(555);     //having id 555
                    address.setOfflineData(response);
                    controller.insertMyAddress(address);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                // The cast requires the presenter's context to be an Activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                getView().stopRefresh();
            }
        });
    }

    @Override
    public void getCountryList(final boolean showSpinner) {

        new VolleyRestCall(getContext()).getCountryList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                ArrayList<ModelCountry> modelCountryArrayList = new VolleyResponseParser(getContext()).parseCountryList(response);
                getView().setCountryAl(modelCountryArrayList);
                // With an empty country list the view still receives the list, but no spinner is
                // shown; showSpinner is passed through as the second flag.
                if (!modelCountryArrayList.isEmpty()) {
                    getView().showSearchableSpinner(false, showSpinner);        // show country spinner
                }
            }

            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    @Override
    public void getRegionList(String countryId, final String region, final boolean isFromMap, boolean showLoading) {
        // Checked before the request so that no dialog is shown for a missing view.
        if (getView() == null) return;
        if (showLoading) {
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        }
        new VolleyRestCall(getContext()).getRegionList(countryId, new VolleyCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                ArrayList<ModelRegion> modelRegionArrayList = new VolleyResponseParser(getContext()).parseRegionList(response);
                getView().setRegion(modelRegionArrayList, region, isFromMap);
                // The dialog is hidden even when showLoading was false and none was shown.
                getView().hideLoadingDialog();
            }

            // On failure the loading dialog is hidden too, as on success.
            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionAl) {
        // Each region becomes a pair with its region id as key and its name as value; an empty
        // input gives an empty list.
        ArrayList<ModelKeyValue> list = new ArrayList<>();
        if (!regionAl.isEmpty()) {
            for (ModelRegion modelRegion : regionAl) {
                ModelKeyValue keyValue = new ModelKeyValue();
                keyValue.setKey(modelRegion.getRegionId());
                keyValue.setValue(modelRegion.getName());
                list.add(keyValue);
            }
        }
        return list;
    }


    @Override
    public ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countryAl) {
        // Same mapping for countries, keyed by country id with the country name as value.
        ArrayList<ModelKeyValue> list = new ArrayList<>();
        if (!countryAl.isEmpty()) {
            for (ModelCountry country : countryAl) {
                ModelKeyValue keyValue = new ModelKeyValue();
                keyValue.setKey(country.getId());
                keyValue.setValue(country.getName());
                list.add(keyValue);
            }
        }
        return list;
    }

    @Override
    public void addUpdateAddress(final boolean isNewAddress, ModelAddress object) {
        if (getView() == null)
            return;
        // The progress dialog stays up until the reply is handled; every branch of both callbacks
        // hides it when the view is present.
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).addUpdateAddress(isNewAddress, object, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                Object object1 = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object1 instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object1;
                    if (status.isStatus()) {
                        getView().hideLoadingDialog();
                        getView().showToast(status.getMessage());
                        // The refresh indicator is started here and stopped by getAllAddresses
                        // when the reload succeeds or fails.
                        getView().startRefreshing();
                        // Only an update clears the saved billing and shipping addresses; a newly
                        // added address leaves them as they were.
                        if (!isNewAddress) {
                            getPreference().setBillingAddress("");
                            getPreference().setShippingAddress("");
                        }
                        getAllAddresses();
                    } else {
                        getView().hideLoadingDialog();
                        // With a false status no reload happens, and the server's message is shown
                        // in an alert using the secondary color.
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public String getRegionId(String name, ArrayList<ModelRegion> regionAl) {
        // Returns the id of the first region whose name matches when case is ignored, so "texas"
        // finds "Texas"; no match returns an empty string and leaves the view's tag untouched.
        for (ModelRegion modelRegion : regionAl) {
            if (name.equalsIgnoreCase(modelRegion.getName())) {
                getView().setRegionTag(modelRegion.getRegionId());
                return modelRegion.getRegionId();
            }
        }
        return "";
    }

    @Override
    public String getCountryId(String name, ArrayList<ModelCountry> countryAl) {
        // Same lookup for countries: a name match that ignores case sets the view's country tag
        // and returns the id, otherwise "" is returned with no tag change.
        for (ModelCountry country : countryAl) {
            if (name.equalsIgnoreCase(country.getName())) {
                getView().setCountryTag(country.getId());
                return country.getId();
            }
        }
        return "";
    }
}
