/*
 * Finds the device's postal code or coordinates and hands them to a LocationHelper.
 * requestLocationSettings must come first: it checks that the location settings allow a
 * high-accuracy request. If they do, the last known location is read from the fused provider, its
 * coordinates are cached, and they are reverse-geocoded. A postal code goes to fetchCityByPinCode;
 * without one, a "latitude,longitude" string goes to fetchCityFromLatLng. Most failures report
 * empty strings through listener.onPair. The context must be an Activity and the callback a
 * LocationHelper, since both are cast.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.location.LocationHelper;
import app.ui3.LocationCallback;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


public final class LocationFetcher implements OnSuccessListener<LocationSettingsResponse>, OnFailureListener {
    public final Context context;
    /**
     * Set only when the fused provider returns a non-null location; getLatitude re-reads latitude
     * from it.
     */
    public Location lastLocation;
    public LocationCallback callback;
    /**
     * Both coordinates stay 0.0 until a location arrives.
     */
    public double latitude;
    public double longitude;

    public LocationFetcher(Context mContext, LocationCallback callback) {
        this.context = mContext;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(LocationSettingsResponse result) {
        fetchLastLocation();
    }

    /**
     * Priority 100 is LocationRequest.PRIORITY_HIGH_ACCURACY, and the interval is 5000 ms. The
     * settings check reports back to this object's onSuccess or onFailure.
     */
    public void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(5000);
        locationRequest.setPriority(100);
        ArrayList requests = new ArrayList();
        requests.add(locationRequest);
        Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(this.context).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build());
        settingsTask.addOnSuccessListener(this);
        settingsTask.addOnFailureListener(this);
    }

    public double getLatitude() {
        Location location = this.lastLocation;
        if (location != null) {
            this.latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * The lookup is asynchronous, so the value returned is whatever was cached before this call:
     * null on the first call. The listener is tied to the Activity and is dropped when that
     * Activity stops.
     */
    public Location fetchLastLocation() {
        Context context = this.context;
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener((Activity) this.context, new OnSuccessListener<Location>() {
            @Override
            public final void onSuccess(Location result) {
                Location location = result;
                if (location != null) {
                    lastLocation = location;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    LocationHelper helper = (LocationHelper) callback;
                    // Geocoding runs only when the cached latitude is above zero; otherwise the
                    // listener is not called at all.
                    if (helper.locationFetcher.getLatitude() > 0.0 && helper.locationFetcher.getLatitude() > 0.0) {
                        String postalCode = "";
                        try {
                            Geocoder geocoder = new Geocoder(helper.context, Locale.ENGLISH);
                            double lat = helper.locationFetcher.getLatitude();
                            LocationFetcher fetcher = helper.locationFetcher;
                            // Refresh the cached longitude from the last known location
                            Location last = fetcher.lastLocation;
                            if (last != null) {
                                fetcher.longitude = last.getLongitude();
                            }
                            // Asks for up to five candidate addresses for the cached coordinates.
                            List<Address> addresses = geocoder.getFromLocation(lat, fetcher.longitude, 5);
                            // A null or empty address list reports empty values to the listener.
                            if (addresses != null && addresses.size() > 0) {
                                // The first address with a non-empty postal code wins; later ones
                                // are ignored.
                                for (Address address : addresses) {
                                    if (!TextUtils.isEmpty(address.getPostalCode())) {
                                        postalCode = address.getPostalCode();
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(postalCode)) {
                                    // No postal code found: report "latitude,longitude" instead
                                    StringBuilder builder = new StringBuilder().append(helper.locationFetcher.getLatitude()).append(",");
                                    LocationFetcher current = helper.locationFetcher;
                                    Location currentLast = current.lastLocation;
                                    if (currentLast != null) {
                                        current.longitude = currentLast.getLongitude();
                                    }
                                    // For example, latitude 12.97 and longitude 77.59 are sent as
                                    // "12.97,77.59".
                                    helper.fetchCityFromLatLng(builder.append(current.longitude).toString());
                                    return;
                                }
                                helper.fetchCityByPinCode(postalCode);
                                return;
                            }
                            helper.listener.onPair("", "");
                        } catch (Exception e) {
                            // A geocoder failure, such as an IOException, reports an empty first
                            // value with whatever postal code had been found before the exception.
                            helper.listener.onPair("", postalCode);
                        }
                    }
                } else {
                    ((LocationHelper) callback).listener.onPair("", "");
                }
            }
        });
        return lastLocation;
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
        // This assumes the failure is an ApiException; other types would throw a
        // ClassCastException here.
        int statusCode = ((ApiException) exception).getStatusCode();
        if (statusCode == 8502) {
            // Location settings cannot be changed on this device
            ((LocationHelper) this.callback).listener.onPair("", "");
        } else if (statusCode == 6) {
            // Resolution required: ask the user to change the location settings
            try {
                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                Activity activity = (Activity) this.context;
                PendingIntent resolution = resolvableApiException.getResolution();
                if (resolution != null) {
                    // The user's answer comes back to the Activity's onActivityResult with request
                    // code 100.
                    activity.startIntentSenderForResult(resolution.getIntentSender(), 100, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                exception.printStackTrace();
            }
        } else {
            ((LocationHelper) this.callback).listener.onPair("", "");
        }
    }
}
