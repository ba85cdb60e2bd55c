/*
 * Contract between MapActivity and its presenter. The presenter turns geocoder results into the
 * shared ModelMapAddress, supplies the device location and checks location permission. The view
 * exposes setCurrentAddress to receive the text shown on the marker.
 */
package com.callazo.solucioneselectronica.ui.map;

import android.location.Address;
import android.location.Location;

import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.List;

public interface MapContract {

    interface MapPresenter extends BaseContract<MapView> {
        void setUpAddressModel(List<Address> address, String currentAddress, ModelMapAddress mapAddress);

        Location getCurrentLocation();

        boolean hasLocationPermission();
    }

    interface MapView extends BaseView {
        void setCurrentAddress(String address);

    }
}
