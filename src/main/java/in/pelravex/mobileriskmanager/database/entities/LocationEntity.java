package in.pelravex.mobileriskmanager.database.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public final class LocationEntity {

    @SerializedName("accuracy")
    private final float accuracy;

    @SerializedName("hash")
    @NonNull
    private final String id;

    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("timeInMillis")
    private final long time;

    @SerializedName("provider")
    private final String provider;

    @SerializedName("isMocked")
    private final boolean isMocked;

    public LocationEntity(
            @NonNull
            String id,
            double latitude,
            double longitude,
            float accuracy,
            long time,
            String provider,
            boolean isMocked
    ) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
        this.provider = provider;
        this.isMocked = isMocked;
    }

    public float getAccuracy() {
        return accuracy;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public boolean isMocked() {
        return isMocked;
    }
}
