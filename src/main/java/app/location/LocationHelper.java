/*
 * Takes the user through the coarse and then the fine location permission, turns on location
 * settings and resolves a position to a city id, reporting the result to a StringPairListener.
 * Permission requests go through PermissionRequester with request codes 1000 and 2000, whose
 * answers the host activity must pass on to onRequestPermissionsResult. A latlng string goes to
 * the geocode endpoint, the first postal code found goes to the city-by-pin endpoint, and
 * onSuccess routes each response by its tag. Most failure paths end in onPair("", ""), and the
 * second value of the pair is always empty.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CityIdModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.GeoModel;

import compat.ColorCompat;

import java.util.HashMap;
import java.util.Iterator;

import app.permission2.PermissionRequester;
import app.runtime.ActivityCompatHelper;

import app.remoteconfig.LocationFetcher;

import ui3.LocationResultListener;
import app.ui3.StringPairListener;

public final class LocationHelper implements NetworkCallContext, LocationResultListener {

    /**
     * Must be an Activity, because both the constructor and the permission result handler cast it
     * to one.
     */
    public Context context;
    public LocationFetcher locationFetcher;
    public StringPairListener listener;
    public PermissionRequester permissionRequester;

    /**
     * A non-Activity context throws ClassCastException here; this object also becomes the
     * fetcher's result listener.
     */
    public LocationHelper(Context context, StringPairListener listener) {
        this.context = context;
        this.listener = listener;
        permissionRequester = new PermissionRequester((Activity) context);
        locationFetcher = new LocationFetcher(context, this);
    }

    /**
     * Asks for coarse first and for fine only once coarse is held, then moves on to fetching. The
     * last argument is the flag stored when a denial came back with no rationale to show, which
     * makes the requester open its settings dialog instead of the system prompt.
     */
    public final void requestLocationPermissions() {
        if (!permissionRequester.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            permissionRequester.requestWithRationale("android.permission.ACCESS_COARSE_LOCATION", 1000, 2131232809, context.getString(2131887703), context.getString(2131887702), PreferenceUtils.getBoolean2(context, "coarse_location_check"));
        } else if (!permissionRequester.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
            permissionRequester.requestWithRationale("android.permission.ACCESS_FINE_LOCATION", 2000, 2131232809, context.getString(2131887703), context.getString(2131887702), PreferenceUtils.getBoolean2(context, "fine_location_check"));
        } else {
            fetchLocationIfGranted();
        }
    }

    /**
     * 0 is PERMISSION_GRANTED. If either permission is missing, this goes back to
     * requestLocationPermissions, which calls here again only once both are held, so the two
     * methods do not loop.
     */
    public final void fetchLocationIfGranted() {
        if (ColorCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ColorCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            locationFetcher.requestLocationSettings();
        } else {
            requestLocationPermissions();
        }
    }

    /**
     * The answer to the requests above (1000: coarse location, 2000: fine location), as the host
     * activity receives it.
     */
    public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // 1000: coarse location request, 2000: fine location request
        if (requestCode == 1000) {
            // An empty result array leaves the listener uncalled.
            if (grantResults.length > 0) {
                // If a rationale is due, the flow ends with empty values. A grant moves on to the
                // fine request. Otherwise the denial is remembered under coarse_location_check, so
                // the next request goes straight to the settings dialog.
                if (ActivityCompatHelper.ActivityCompatApi23.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    listener.onPair("", "");
                } else if (ColorCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermissions();
                } else {
                    PreferenceUtils.putBoolean(context, "coarse_location_check", true);
                    listener.onPair("", "");
                }
            }
        } else if (requestCode == 2000) {
            if (grantResults.length > 0) {
                // Same handling as coarse, except that a grant moves on to fetching and a
                // remembered denial is stored under fine_location_check.
                if (ActivityCompatHelper.ActivityCompatApi23.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    listener.onPair("", "");
                } else if (ColorCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fetchLocationIfGranted();
                } else {
                    PreferenceUtils.putBoolean(context, "fine_location_check", true);
                    listener.onPair("", "");
                }
            }
        }
    }

    /** Back from the location settings: on with the location, or without it when a permission is missing, so the flow never stalls. */
    public final void continueLocationFlow() {
        if (hasLocationPermissions()) {
            fetchLocationIfGranted();
        } else {
            listener.onPair("", "");
        }
    }

    /**
     * The request carries show_progress=true in its headers and this object as callback; onSuccess
     * expects the tag to equal this path.
     */
    public final void fetchCityFromLatLng(String latLng) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latlng", latLng);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("show_progress", "true");
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest<>(context, "/maps/api/geocode/json", this, null, headers, params, GeoModel.class);
        BaseApplication.getApiClient().enqueue(baseNetworkRequest, "https://maps.googleapis.com");
    }

    /**
     * Answers arrive as CityIdModel in onSuccess, matched on this path.
     */
    public final void fetchCityByPinCode(String pincode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pinCode", pincode);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("show_progress", "true");
        BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest<>(context, "/mobileServices/master.cityPin", this, null, headers, params, CityIdModel.class);
        BaseApplication.getApiClient().enqueue(baseNetworkRequest, "https://api.example/");
    }

    public final boolean hasLocationPermissions() {
        // Both permissions must be held; one alone returns false.
        return permissionRequester.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION") && permissionRequester.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public final void onSuccess(Object response, String tag) {
        // Tags are compared with the two request paths ignoring case; any other tag is ignored and
        // the listener is not called.
        if (tag.equalsIgnoreCase("/mobileServices/master.cityPin")) {
            CityIdModel cityIdModel = (CityIdModel) response;
            // The city id is passed on only when status_code is "200" and the id is non-empty.
            if (cityIdModel != null && !TextUtils.isEmpty(cityIdModel.getStatus_code()) && cityIdModel.getStatus_code().equalsIgnoreCase("200") && !TextUtils.isEmpty(cityIdModel.getCity_id())) {
                listener.onPair(cityIdModel.getCity_id(), "");
            } else {
                listener.onPair("", "");
            }
        } else if (tag.equalsIgnoreCase("/maps/api/geocode/json")) {
            GeoModel geoModel = (GeoModel) response;
            boolean status = false;
            // A null model, a status other than OK, or no results ends with empty values.
            if (geoModel == null || !geoModel.getStatus().equalsIgnoreCase("OK") || geoModel.getResults().isEmpty()) {
                if (TextUtils.isEmpty("")) {
                    listener.onPair("", "");
                    return;
                }
                return;
            }
            // the first address part typed "postal_code" is looked up as a pin code
            for (GeoModel.PlaceInformation next : geoModel.getResults()) {
                // The first component typed postal_code across all results wins, and the loops
                // stop there. Example: components [locality, postal_code "110001"] send "110001"
                // to the pin lookup, whose answer reaches the listener later through onSuccess.
                if (!next.getAddressDetails().isEmpty()) {
                    Iterator<GeoModel.AddressDetail> it = next.getAddressDetails().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            GeoModel.AddressDetail next2 = it.next();
                            if (!next2.getTypes().isEmpty()) {
                                Iterator<String> it2 = next2.getTypes().iterator();
                                while (true) {
                                    if (it2.hasNext()) {
                                        if (it2.next().equalsIgnoreCase("postal_code")) {
                                            status = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (status) {
                                    fetchCityByPinCode(next2.getLong_name());
                                    return;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            // No postal code in any result ends with empty values.
            if (TextUtils.isEmpty("")) {
                listener.onPair("", "");
            }
        }
    }

    @Override
    public final void onResponseError(Object response, String tag) {
        // Both error callbacks report empty values no matter which of the two requests failed.
        listener.onPair("", "");
    }

    @Override
    public final void onError(Object response, String tag) {
        listener.onPair("", "");
    }
}
