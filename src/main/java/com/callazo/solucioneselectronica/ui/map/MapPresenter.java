/*
 * Turns the first geocoder result into one display string and a filled address model, picks the
 * most accurate last-known device location, and checks the fine-location permission.
 * setUpAddressModel reads five fields from the first Address and joins them with commas. Each part
 * is appended only if it is not already in the text. The string goes to the view through
 * setCurrentAddress, and the same fields are then copied into the model. The location and
 * permission methods take their Context from the base presenter through getContext().
 */
package com.callazo.solucioneselectronica.ui.map;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class MapPresenter extends BasePresenter<MapContract.MapView> implements MapContract.MapPresenter {

    @Override
    public void setUpAddressModel(List<Address> addresses, String resultAddress, ModelMapAddress modelAddress) {

        // getMaxAddressLineIndex is -1 when the result has no address lines, so the street line
        // falls back to an empty string. The other four fields also turn null into an empty
        // string. String.contains("") is always true, so an empty part is never appended and never
        // adds a stray comma.
        String address = addresses.get(0).getMaxAddressLineIndex() >= 0 ? addresses.get(0).getAddressLine(0) : "";
        String city = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : "";
        String state = addresses.get(0).getAdminArea() != null ? addresses.get(0).getAdminArea() : "";
        String country = addresses.get(0).getCountryName() != null ? addresses.get(0).getCountryName() : "";
        String zipcode = addresses.get(0).getPostalCode() != null ? addresses.get(0).getPostalCode() : "";

        // Each stage appends the missing parts in the order city, state, country, zipcode,
        // deciding by substring tests. For example, take "12 Main St, Springfield" with city
        // Springfield, state Illinois, country United States and zip 62701. It stays as is here.
        // The next stage adds ", Illinois", then ", United States", then ", 62701". A part that
        // appears inside another word also counts as present.
        if (address.contains(city)) {
            resultAddress = address;
        } else {
            resultAddress = address + ", " + city;
        }
        // City was already guaranteed by the previous step, so in practice only the state test
        // changes the text here.
        if (resultAddress.contains(state)) {
            if (resultAddress.contains(city)) {
                resultAddress = resultAddress;
            } else {
                resultAddress = resultAddress + ", " + city;
            }
        } else {
            if (resultAddress.contains(city)) {
                resultAddress = resultAddress + ", " + state;
            } else {
                resultAddress = resultAddress + ", " + city + ", " + state;
            }
        }
        if (resultAddress.contains(country)) {
            if (resultAddress.contains(state)) {
                if (resultAddress.contains(city)) {
                    resultAddress = resultAddress;
                } else {
                    resultAddress = resultAddress + ", " + city;
                }
            } else {
                if (resultAddress.contains(city)) {
                    resultAddress = resultAddress + ", " + state;
                } else {
                    resultAddress = resultAddress + ", " + city + ", " + state;
                }
            }
        } else {
            if (resultAddress.contains(state)) {
                if (resultAddress.contains(city)) {
                    resultAddress = resultAddress + ", " + country;
                } else {
                    resultAddress = resultAddress + ", " + city + ", " + country;
                }
            } else {
                if (resultAddress.contains(city)) {
                    resultAddress = resultAddress + ", " + state + ", " + country;
                } else {
                    resultAddress = resultAddress + ", " + city + ", " + state + ", " + country;
                }
            }
        }
        // In the zip-present branch the zipcode is never appended; only city, state and country
        // are filled in. In the else branch the zipcode is added last, after any missing earlier
        // parts.
        if (resultAddress.contains(zipcode)) {
            if (resultAddress.contains(country)) {
                if (resultAddress.contains(state)) {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress;
                    } else {
                        resultAddress = resultAddress + ", " + city;
                    }
                } else {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + state;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + state;
                    }
                }
            } else {
                if (resultAddress.contains(state)) {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + country;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + country;
                    }
                } else {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + state + ", " + country;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + state + ", " + country;
                    }
                }
            }
        } else {
            if (resultAddress.contains(country)) {
                if (resultAddress.contains(state)) {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + zipcode;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + zipcode;
                    }
                } else {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + state + ", " + zipcode;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + state + ", " + zipcode;
                    }
                }
            } else {
                if (resultAddress.contains(state)) {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + country + ", " + zipcode;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + country + ", " + zipcode;
                    }
                } else {
                    if (resultAddress.contains(city)) {
                        resultAddress = resultAddress + ", " + state + ", " + country + ", " + zipcode;
                    } else {
                        resultAddress = resultAddress + ", " + city + ", " + state + ", " + country + ", " + zipcode;
                    }
                }
            }
        }

        // The view receives the combined string before the model is touched.
        getView().setCurrentAddress(resultAddress);
        // The model is reset before filling. Each setter runs only for a non-empty field, so a
        // part the geocoder did not supply stays as reset leaves it.
        modelAddress.reset();
        if (!TextUtils.isEmpty(address)) {
            modelAddress.setAddress(address);
        }
        if (!TextUtils.isEmpty(city)) {
            modelAddress.setCity(city);
        }
        if (!TextUtils.isEmpty(state)) {
            modelAddress.setState(state);
        }
        if (!TextUtils.isEmpty(country)) {
            modelAddress.setCountry(country);
        }
        if (!TextUtils.isEmpty(zipcode)) {
            modelAddress.setPostalCode(zipcode);
        }
    }

    @Override
    public Location getCurrentLocation() {
        Location bestLocation = null;
        LocationManager mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : Objects.requireNonNull(mLocationManager).getProviders(true)) {
            Log.d("Providers", provider);
            // The SecurityException is caught per provider, so without permission the loop logs it
            // and moves on, and the method can return null instead of throwing.
            try {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return bestLocation;
    }

    @Override
    public boolean hasLocationPermission() {
        // Only the fine-location permission is checked; coarse location alone gives false.
        return PermissionUtils.isGranted(getContext(), PermissionEnum.ACCESS_FINE_LOCATION);
    }
}
