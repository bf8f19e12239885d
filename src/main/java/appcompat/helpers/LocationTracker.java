package appcompat.helpers;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

public final class LocationTracker {
    public static LocationTracker instance;
    public final LocationCache cache;
    public final Context context;
    public final LocationManager locationManager;

    /**
     * Starts with isFresh false and lastUpdated 0 until something writes them.
     */
    public static final class LocationCache {
        public boolean isFresh;
        public long lastUpdated;
    }

    /**
     * Both arguments must be non-null; each tracker creates its own cache here.
     */
    public LocationTracker(@NonNull Context context, @NonNull LocationManager locationManager) {
        this.cache = new LocationCache();
        this.context = context;
        this.locationManager = locationManager;
    }
}
