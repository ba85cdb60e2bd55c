/*
 * Implements the billing-address presenter on top of Volley: requests go out through
 * VolleyRestCall, responses are parsed by VolleyResponseParser, and results are pushed to the
 * attached view. Every callback that touches the view first returns if the view is gone, because
 * responses arrive after the request method has already returned. Country and region lists become
 * key-value rows for the searchable spinner, and country and region names are mapped back to ids.
 * The saved shipping and billing addresses and the secondary theme colour are read from the shared
 * preference object. A successful add or update reloads the whole address list.
 */
package com.callazo.solucioneselectronica.ui.checkoutbillingaddress;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelAddressDetail;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutBillingAddressPresenter extends BasePresenter<CheckoutBillingAddressContract.CheckoutBillingAddressView>
        implements CheckoutBillingAddressContract.CheckoutBillingAddressPresenter {
    @Override
    public void getAllAddresses() {
        // The progress dialog is closed on a successful response and also when the request fails.
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(com.callazo.solucioneselectronica.R.string.processing), false);
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                Object obj = new VolleyResponseParser(getContext()).parseAddresses(response);
                // Any other parse result leaves the view's list untouched, though the dialog is
                // still closed below.
                if (obj instanceof ModelAddressDetail) {
                    ModelAddressDetail modelSummary = (ModelAddressDetail) obj;
                    ArrayList<ModelAddress> alAddress = modelSummary.getAddresses();
                    // An empty email from the server is not forwarded, so setEmail is only ever
                    // called with a non-empty value.
                    if (!modelSummary.getBasicDetail().getEmailId().isEmpty()) {
                        getView().setEmail(modelSummary.getBasicDetail().getEmailId());
                    }
                    //noinspection ConstantConditions
                    getView().setAddress(alAddress);
                    getView().notifyAddressList(alAddress);
                }
                getView().hideLoadingDialog();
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
    public String getAddressId(String details) {
        if (details != null && !details.isEmpty()) {
            try {
                JSONObject response = new JSONObject(details);
                if (!response.isNull("address_id")) {
                    return response.getString("address_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionAL) {
        ArrayList<ModelKeyValue> regionData = new ArrayList<>();
        if (!regionAL.isEmpty()) {
            for (ModelRegion data : regionAL) {
                ModelKeyValue address = new ModelKeyValue();
                address.setKey(data.getRegionId());
                address.setValue(data.getName());
                regionData.add(address);
            }
        }
        return regionData;
    }

    @Override
    public void getCountryList(final boolean isUpdateMethod) {
        new VolleyRestCall(getContext()).getCountryList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                ArrayList<ModelCountry> countryAL = new VolleyResponseParser(getContext()).parseCountryList(response);
                getView().setCountyAl(countryAL);
                if (!countryAL.isEmpty()) {
                    //noinspection ConstantConditions,ConstantConditions
                    getView().showSearchableSpinner(false, isUpdateMethod);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                //empty
            }
        });
    }

    @Override
    public ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countryAL) {
        ArrayList<ModelKeyValue> countryData = new ArrayList<>();
        if (!countryAL.isEmpty()) {
            for (ModelCountry data : countryAL) {
                ModelKeyValue country = new ModelKeyValue();
                country.setKey(data.getId());
                country.setValue(data.getName());
                countryData.add(country);
            }
        }
        return countryData;
    }

    /**
     * A rejected save closes the progress dialog and shows the server message in an alert.
     */
    @Override
    public void addUpdateAddress(boolean isEditMode, ModelAddress addressDetail) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).addUpdateAddress(isEditMode, addressDetail, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                Object obj = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (obj instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) obj;
                    if (modelStatus.isStatus()) {
                        // The dialog is closed first because getAllAddresses, called at the end of
                        // this branch, opens a new processing dialog while it reloads the list.
                        getView().hideLoadingDialog();
                        getView().showToast(modelStatus.getMessage());
                        getView().updateViewAfterAddUpdateCall();
                        getAllAddresses();
                    } else {
                        getView().hideLoadingDialog();
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelStatus.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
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
    public String getCountryId(String countryValue, ArrayList<ModelCountry> countryAL) {
        for (ModelCountry data : countryAL) {
            if (countryValue.equalsIgnoreCase(data.getName())) {
                //noinspection ConstantConditions
                getView().setCountryTag(data.getId());
                return data.getId();
            }
        }
        return "";
    }

    @Override
    public void getRegionList(String countryId, final String region, final boolean isFromApi, boolean isUpdateMethod) {
        if (getView() == null) return;
        if (isUpdateMethod)
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).getRegionList(countryId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                ArrayList<ModelRegion> regionAL = new VolleyResponseParser(getContext()).parseRegionList(response);
                getView().setRegion(regionAL, region, isFromApi);
                getView().hideLoadingDialog();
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
    public String getRegionId(String region, ArrayList<ModelRegion> regionAL) {
        for (ModelRegion data : regionAL) {
            if (region.equalsIgnoreCase(data.getName())) {
                //noinspection ConstantConditions
                getView().setRegionTag(data.getRegionId());
                return data.getRegionId();
            }
        }
        return "";
    }

    @Override
    public String getBillingShippingDetails(int addressPos, ArrayList<ModelAddress> alAddress, String emailId, String quoteId) {
        try {
            JSONObject request = new JSONObject();
            // With org.json, putting a null value removes that key instead of writing null, so
            // fields whose getters return null are left out of the body.
            request.put("firstname", alAddress.get(addressPos).getFirstName());
            request.put("lastname", alAddress.get(addressPos).getLastName());
            // The street is sent as a one-element array, so a street of "Calle 5" becomes ["Calle
            // 5"].
            JSONArray streetArray = new JSONArray();
            streetArray.put(alAddress.get(addressPos).getStreet());
            request.put("street", streetArray);
            request.put("city", alAddress.get(addressPos).getCity());
            request.put("email", emailId);
            request.put("region_id", alAddress.get(addressPos).getRegionId());
            request.put("country_id", alAddress.get(addressPos).getCountryId());
            request.put("region", alAddress.get(addressPos).getRegion());
            request.put("telephone", alAddress.get(addressPos).getTelephone());
            request.put("postcode", alAddress.get(addressPos).getPostalCode());
            request.put("country", alAddress.get(addressPos).getCountry());
            request.put("address_id", alAddress.get(addressPos).getAddressId());
            request.put("entre_calles", alAddress.get(addressPos).getBetweenStreets());
            request.put("municipio", alAddress.get(addressPos).getMunicipality());
            request.put("customer_id", quoteId);
            Log.d("BillingDetails Response", request.toString());
            return request.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public int getAddressPos(int addressType, ArrayList<ModelAddress> alAddress) {
        String shippingAddress = getPreference().getShippingAddress();
        String billingAddress = getPreference().getBillingAddress();
        String id;
        // type 1 looks up the saved shipping address, anything else the billing address
        if (addressType == 1) id = getAddressId(shippingAddress);
        else id = getAddressId(billingAddress);
        for (int i = 0; i < alAddress.size(); i++) {
            if (id.equals(alAddress.get(i).getAddressId()))
                return i;
        }
        return 0;
    }
}
