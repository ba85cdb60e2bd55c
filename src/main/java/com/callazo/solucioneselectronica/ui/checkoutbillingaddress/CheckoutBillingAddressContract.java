/*
 * Declares the billing-address view/presenter pair. The view receives addresses, countries,
 * regions, id tags and an email. The presenter loads those lists, maps them to key-value rows for
 * a searchable spinner, resolves names to ids and serializes one address to JSON, as
 * CheckoutBillingAddressPresenter does below.
 */
package com.callazo.solucioneselectronica.ui.checkoutbillingaddress;

import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface CheckoutBillingAddressContract {
    interface CheckoutBillingAddressView extends BaseView {
        void updateViewAfterAddUpdateCall();

        void setCountryTag(String countryId);

        void setRegionTag(String regionId);

        void setAddress(ArrayList<ModelAddress> alAddress);

        void setRegion(ArrayList<ModelRegion> regions, String region, boolean isFromApi);

        void setCountyAl(ArrayList<ModelCountry> countryAL);

        void setEmail(String emailId);

        void notifyAddressList(ArrayList<ModelAddress> alAddress);

        void showSearchableSpinner(boolean showRegionSpinner, boolean isUpdateMethod);
    }

    interface CheckoutBillingAddressPresenter extends BaseContract<CheckoutBillingAddressView> {
        void getAllAddresses();

        String getAddressId(String details);

        ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionAL);

        void getCountryList(boolean isUpdateMethod);

        ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countryAL);

        void addUpdateAddress(boolean isEditMode, ModelAddress addressDetail);

        String getCountryId(String countryValue, ArrayList<ModelCountry> countryAL);

        /**
         * In CheckoutBillingAddressPresenter, the third argument is passed unchanged to the view's
         * setRegion as its isFromApi flag.
         */
        void getRegionList(String countryId, String region, boolean isChecked, boolean isUpdateMethod);

        String getRegionId(String region, ArrayList<ModelRegion> regionAL);

        String getBillingShippingDetails(int addressPos, ArrayList<ModelAddress> alAddress, String emailId, String quoteId);

        /**
         * The result is an index into alAddress, the same kind of list that
         * getBillingShippingDetails reads by addressPos. The implementation returns 0 when no
         * saved id matches.
         */
        int getAddressPos(int addressType, ArrayList<ModelAddress> alAddress);
    }
}
