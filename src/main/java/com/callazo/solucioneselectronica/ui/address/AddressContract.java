/*
 * Defines how the address screen's presenter and view talk to each other. The presenter fetches
 * addresses, countries and regions, saves addresses and maps names to ids, and it pushes the
 * results back through the view's setters.
 */
package com.callazo.solucioneselectronica.ui.address;

import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface AddressContract {

    interface AddressPresenter extends BaseContract<AddressView> {
        void getAllAddresses();

        void getCountryList(boolean showSpinner);

        /**
         * region and isFromMap are not used in the request; the presenter hands them back
         * unchanged to setRegion along with the fetched list.
         */
        void getRegionList(String countryId, String region, boolean isFromMap, boolean showLoading);

        ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionAl);

        ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countryAl);

        void addUpdateAddress(boolean isNewAddress, ModelAddress object);

        /**
         * Besides returning the matching id, the presenter's lookups call setRegionTag or
         * setCountryTag on the view as a side effect.
         */
        String getRegionId(String region, ArrayList<ModelRegion> regionAl);

        String getCountryId(String name, ArrayList<ModelCountry> countryAl);
    }

    interface AddressView extends BaseView {
        void setRegion(ArrayList<ModelRegion> regionAl, String region, boolean isFromMap);

        void setCountryAl(ArrayList<ModelCountry> countryAl);

        /**
         * The presenter calls this with region set to false for the country spinner.
         */
        void showSearchableSpinner(boolean region, boolean showCountrySpinner);

        void setAddressAl(ArrayList<ModelAddress> addressList);

        void notifyAddressList(ArrayList<ModelAddress> addressList);

        void stopRefresh();

        void setRegionTag(String regionId);

        void setCountryTag(String countryId);

        void startRefreshing();
    }
}
