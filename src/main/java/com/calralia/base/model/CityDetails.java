/*
 * Describes a city with its state and a pincode range, all held as strings, and moves between
 * Android components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor,
 * which must read the six strings in exactly the order writeToParcel writes them. toString gives
 * the city name for display.
 */
package com.calralia.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityDetails implements Parcelable {

    private String cityId;
    private String stateId;
    private String stateName;
    private String cityName;
    private String minPincode ;
    private String maxPincode;

    /**
     * Android calls this to unpack parcels; newArray only allocates an array of nulls.
     */
    public static final Creator<CityDetails> CREATOR = new Creator<CityDetails>() {
        @Override
        public CityDetails createFromParcel(Parcel in) {
            return new CityDetails(in);
        }

        @Override
        public CityDetails[] newArray(int size) {
            return new CityDetails[size];
        }
    };


    public CityDetails() {
    }

    /**
     * Reads cityId, stateId, stateName, cityName, minPincode and maxPincode in that order. Adding
     * or moving a field means changing this and writeToParcel together, or values land in the
     * wrong fields.
     */
    public CityDetails(Parcel in) {
        cityId = in.readString();
        stateId = in.readString();
        stateName = in.readString();
        cityName = in.readString();
        minPincode = in.readString();
        maxPincode = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(stateId);
        dest.writeString(stateName);
        dest.writeString(cityName);
        dest.writeString(minPincode);
        dest.writeString(maxPincode);
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMaxPincode() {
        return maxPincode;
    }

    public String getMinPincode() {
        return minPincode;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setMaxPincode(String maxPincode) {
        this.maxPincode = maxPincode;
    }

    public void setMinPincode(String minPincode) {
        this.minPincode = minPincode;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {

        // Lists that render items through toString show only the city name, which is null when
        // unset.
        return cityName;
    }
}
