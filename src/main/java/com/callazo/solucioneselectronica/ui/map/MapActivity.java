/*
 * Lets the user pick an address on a Google map and returns it to the calling activity. A location
 * can come from the device (after the location-permission and GPS checks), a tap on the map, or a
 * typed search. Each is geocoded to one Address and passed with the shared ModelMapAddress to the
 * presenter's setUpAddressModel, then drawn as a marker whose info window shows currentAddress.
 * Submit returns mapAddress as the "mapAddress" extra with RESULT_OK when its address is
 * non-empty, otherwise RESULT_CANCELED. Request codes 1 and 456 send returns from the GPS-settings
 * intent and the settings snackbar back into their checks in myOnActivityResult.
 */
package com.callazo.solucioneselectronica.ui.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityMapsBinding;
import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class MapActivity extends BaseActivity<MapContract.MapPresenter> implements MapContract.MapView,
        OnMapReadyCallback {

    ActivityMapsBinding binding;
    /**
     * Only written here when request code 2 returns, where it is reset to false.
     */
    boolean isSettingsOpened = false;
    /**
     * Null until onMapReady; setUpMarkerAndCamera returns early before then.
     */
    private GoogleMap mMap;
    private Activity mActivity;
    /**
     * Text shown in the marker snippet and info window. In this class it only changes through
     * setCurrentAddress.
     */
    private String currentAddress = "";
    /**
     * Created in initView, filled by the presenter on each geocoded location, and returned on
     * submit.
     */
    private ModelMapAddress mapAddress;
    /**
     * Registered in onResume and unregistered in onStop.
     */
    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected View getResourceView() {
        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set before the map is requested, because map and permission callbacks
        // call getPresenter().
        setPresenter(new MapPresenter());
        initView();
        initListeners();
    }

    private void initListeners() {
        // Re-runs the full permission, then GPS, then location flow on every tap.
        binding.ivCurrentLocation.setOnClickListener(view -> checkForLocationPermission());

        binding.fabSubmitAddress.setOnClickListener(view -> {
            Intent intent = new Intent();
            // A never-filled mapAddress still exists but has an empty address, which yields
            // RESULT_CANCELED.
            if (mapAddress != null && !mapAddress.getAddress().isEmpty()) {
                intent.putExtra("mapAddress", mapAddress);
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, intent);
            }
            finish();
        });

        binding.ivSearchButton.setOnClickListener(view -> {
            // Whitespace-only input is rejected with a toast before any geocoding.
            if (binding.etSearch.getText().toString().trim().length() == 0) {
                showToast(getString(R.string.valid_address));
                return;
            }
            Utils.hideKeyboard(mActivity);
            setLocationFromSearch(binding.etSearch.getText().toString());
        });

        binding.etSearch.setOnEditorActionListener((view, textId, keyEvent) -> {
            if (textId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key reuses the button's validation. Returning true consumes every
                // editor action, not only search.
                binding.ivSearchButton.performClick();
            }
            return true;
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the permission check so a location found right away can be
        // drawn.
        mMap = googleMap;
        checkForLocationPermission();
        mMap.setOnMapClickListener(lng -> {
            Geocoder geocoder = new Geocoder(MapActivity.this, Locale.getDefault());
            List<Address> address = null;
            try {
                // Runs on the main thread and asks for at most one result. An IOException leaves
                // address null and the tap is ignored.
                address = geocoder.getFromLocation(lng.latitude, lng.longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (address != null && address.size() > 0) {
                getPresenter().setUpAddressModel(address, currentAddress, mapAddress);
                // The marker goes at the tapped point, while current-location and search results
                // use the geocoded address's coordinates.
                setUpMarkerAndCamera(new LatLng(lng.latitude, lng.longitude));
            }
        });
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, with getInfoContents supplying
                // the body.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                @SuppressLint("InflateParams") View view = mActivity.getLayoutInflater().inflate(R.layout.info_window_layout, null);
                TextView tvInfo = view.findViewById(R.id.tvInfo);
                // Shows whatever currentAddress holds when the window opens.
                tvInfo.setText(currentAddress);
                return view;
            }
        });
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    private void initView() {
        mActivity = this;
        mapAddress = new ModelMapAddress();
        binding.fabSubmitAddress.setScaleType(ImageView.ScaleType.CENTER);
        // The theme color string from preferences must be parseable by Color.parseColor, or it
        // throws IllegalArgumentException.
        binding.fabSubmitAddress.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getPreference().getThemeColor())));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives later through onMapReady.
            mapFragment.getMapAsync(this);
        }
        networkStateReceiver = new NetworkStateReceiver();
        ThemeUtils.setImageDrawableColor(binding.ivCurrentLocation, 0);
        ThemeUtils.setImageDrawableColor(binding.ivSearchButton, 0);
    }

    public void checkForLocationPermission() {
        PermissionManager.Builder()
                .permission(PermissionEnum.ACCESS_FINE_LOCATION)
                .askAgain(true)
                .callback((allPermissionsGranted, somePermissionsGranted, deniedPermissions, permanentlyDeniedPermissions) -> {
                    // A permanent denial shows a settings snackbar tagged 456, which
                    // myOnActivityResult handles. A full grant goes on to the GPS check; other
                    // outcomes do nothing.
                    if (permanentlyDeniedPermissions.size() > 0) {
                        Utils.showSettingSneakBar(mActivity, binding.rootLayout,
                                456);
                    } else if (allPermissionsGranted.size() > 0) {
                        checkGpsEnabled();
                    }
                })
                .askAgainCallback(response -> DialogUtils.showAskAgainPermissionDialog(mActivity,
                        getString(R.string.location_permission_title),
                        getString(R.string.get_act_permission_msg),
                        Color.parseColor(getPreference().getSecondaryColor()),
                        response))
                .ask(mActivity);
    }

    private void checkGpsEnabled() {
        // requireNonNull throws if the location service is unavailable.
        LocationManager lm = Objects.requireNonNull((LocationManager) getSystemService(Context.LOCATION_SERVICE));
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Only the GPS provider counts; network-based location does not satisfy this check.
        if (!gpsEnabled) {
            enableGpsDialog();
        } else {
            setCurrentLocation();
        }
    }

    private void enableGpsDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.enable_gps)
                .setMessage(R.string.gps_message)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> {
                    dialog.dismiss();
                    // Code 1 makes myOnActivityResult re-run checkGpsEnabled, so the dialog
                    // returns while GPS stays off.
                    myStartActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                })
                .setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.dismiss()).create();
        // Buttons are styled in the show listener because AlertDialog.getButton returns null
        // before the dialog is shown.
        alertDialog.setOnShowListener(arg0 -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(getPreference().getSecondaryColor()));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(getPreference().getSecondaryColor()));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
        });
        alertDialog.show();
    }

    public void setCurrentLocation() {
        Location location = null;
        try {
            location = getPresenter().getCurrentLocation();
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
        if (location != null) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> address = null;
            try {
                address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (address != null && address.size() > 0) {
                getPresenter().setUpAddressModel(address, currentAddress, mapAddress);
                // The marker uses the geocoded address's coordinates rather than the raw device
                // fix.
                setUpMarkerAndCamera(new LatLng(address.get(0).getLatitude(), address.get(0).getLongitude()));
            }
        }

    }

    private void setLocationFromSearch(String locationName) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> address = null;
        try {

            // Forward geocoding keeps only the first match. No match or an IOException leaves the
            // map unchanged with no message.
            address = geocoder.getFromLocationName(locationName, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (address != null && address.size() > 0) {
            getPresenter().setUpAddressModel(address, currentAddress, mapAddress);
            setUpMarkerAndCamera(new LatLng(address.get(0).getLatitude(), address.get(0).getLongitude()));
        }
    }

    @SuppressLint("RestrictedApi")
    public void setUpMarkerAndCamera(LatLng location) {
        if (mMap == null) {
            return;
        }
        // Clearing removes the previous selection's marker before drawing the new one.
        mMap.clear();
        float zoomlevel;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(location.latitude, location.longitude));
        markerOptions.snippet(currentAddress);
        markerOptions.title("Address:");
        Marker marker = mMap.addMarker(markerOptions);
        zoomlevel = mMap.getCameraPosition().zoom;
        // Zoom is raised to at least 15 but never lowered: zoom 12 becomes 15, zoom 17 stays 17.
        if (mMap.getCameraPosition().zoom < 15) {
            zoomlevel = 15;
        }

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.latitude, location.longitude))
                .zoom(zoomlevel)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        mMap.addMarker(markerOptions);
        if (marker != null) {
            // The info window opens right away so the address text is visible without a tap.
            marker.showInfoWindow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionManager call the callback set up in
        // checkForLocationPermission.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Returning from GPS settings re-checks the provider, then loads the location or
                // shows the dialog again.
                checkGpsEnabled();
                break;
            case 2:
                isSettingsOpened = false;
                if (getPresenter().hasLocationPermission()) {
                    setCurrentLocation();
                }
                break;

            case 456:
                // After the settings snackbar, the permission flow restarts only if permission is
                // now granted.
                if (getPresenter().hasLocationPermission()) {
                    checkForLocationPermission();
                }
                break;
        }
    }

    @Override
    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on every resume, so each resume needs the matching unregister in onStop.
        mActivity.registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guarded because unregisterReceiver is skipped when either reference is missing.
        if (mActivity != null && networkStateReceiver != null) {
            mActivity.unregisterReceiver(networkStateReceiver);
        }
    }
}
