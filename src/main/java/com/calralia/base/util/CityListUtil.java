/*
 * Parses a JSON city list into CityDetial objects sorted case-insensitively by name. It also fills
 * two static lookup maps so a name can be turned into an id and back. getCityId and getCityName
 * read those maps, so they only return data after parseCities has run.
 */
package com.calralia.base.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityListUtil {
    /**
     * Never cleared, so repeated parses merge; cityNameById keys are ids as decimal strings such
     * as "12", and lookups must pass that form.
     */
    public static HashMap cityIdByName = new HashMap();
    public static HashMap cityNameById = new HashMap();

    public static ArrayList<CityDetial> parseCities(String json) throws JSONException {
        ArrayList<CityDetial> cityList = new ArrayList<CityDetial>();
        JSONObject jsnMain = new JSONObject(json);
        JSONArray jArrCityDetails = jsnMain.getJSONArray("cityDetails");
        for (int i = 0; i < jArrCityDetails.length(); i++) {
            JSONObject jsnCity = jArrCityDetails.getJSONObject(i);
            int cityId = Integer.parseInt(jsnCity.getString("cityId"));
            String cityName = jsnCity.getString("cityName");
            CityDetial cityDetial = new CityDetial(cityId, cityName);
            cityList.add(cityDetial);
            cityIdByName.put(cityName, cityId);
            cityNameById.put(String.valueOf(cityId), cityName);
        }

        // Sorting happens after the maps are filled, so the maps do not depend on list order.
        Collections.sort(cityList);
        return cityList;
    }

    public static int getCityId(String cityName) {
        int cityId = 0;
        try {
            // An unknown name yields null, and unboxing null to int throws; the catch turns that
            // into the default 0.
            cityId = (int) cityIdByName.get(cityName);
        } catch (Exception ignored) {
        }
        return cityId;
    }

    public static String getCityName(String cityId) {
        // Returns null when that id string was never parsed.
        return (String) cityNameById.get(cityId);
    }

    /**
     * Ordered by cityName ignoring case, so sorting needs every name to be non-null and every
     * element to be a CityDetial.
     */
    public static class CityDetial implements Serializable, Comparable {
        public int cityId;
        public String cityName;

        /**
         * Set only by the four-argument constructor; otherwise stateId is 0 and stateName is null.
         */
        public int stateId;
        public String stateName;

        public CityDetial(int cityId, String cityName) {
            this.cityId = cityId;
            this.cityName = cityName;
        }

        public CityDetial(int cityId, String cityName, int stateId, String stateName) {
            this.cityId = cityId;
            this.cityName = cityName;
            this.stateId = stateId;
            this.stateName = stateName;
        }

        @Override
        public final int compareTo(Object o) {
            CityDetial cityDetial = (CityDetial) o;
            return this.cityName.compareToIgnoreCase(cityDetial.cityName);
        }

        @Override
        public final String toString() {
            // Returning the name lets adapters that rely on toString display it directly.
            return cityName;
        }
    }
}
