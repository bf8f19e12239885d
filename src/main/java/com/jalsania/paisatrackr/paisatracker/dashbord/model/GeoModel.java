package com.jalsania.paisatrackr.paisatracker.dashbord.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Reply of the geocoding API (/maps/api/geocode/json): places with their address parts. */
public class GeoModel {
    private String status;
    private List<PlaceInformation> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<PlaceInformation> getResults() {
        return results;
    }

    public static class PlaceInformation {
        @SerializedName("address_components")
        private List<AddressDetail> addressDetails = new ArrayList<>();

        public List<AddressDetail> getAddressDetails() {
            return addressDetails;
        }
    }

    public static class AddressDetail {
        private String long_name;
        private List<String> types = new ArrayList<>();

        public String getLong_name() {
            return long_name;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
