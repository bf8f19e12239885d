/*
 * Parses a JSON country list into CountryDetial objects carrying id, name and code, then sorts
 * them case-insensitively by name. It records static lookups from name to id and from sorted
 * position to name. The id map is filled while the array is read, but the position map only after
 * sorting, so its keys match indexes into the returned list.
 */
package com.calralia.base.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountryListUtil {

    /**
     * Static and never cleared: a repeated country name keeps the last id, and a later shorter
     * parse leaves the higher position keys from an earlier one in place.
     */
    public static HashMap countryIdByName = new HashMap();
    public static HashMap countryNameByIndex = new HashMap();

    public static ArrayList<CountryDetial> parseCountries(String json) throws JSONException {
        ArrayList<CountryDetial> countryList = new ArrayList<CountryDetial>();
        JSONObject jsnMain = new JSONObject(json);
        JSONArray jArrCityDetails = jsnMain.getJSONArray("countryDetails");
        for (int i = 0; i < jArrCityDetails.length(); i++) {
            JSONObject jsnCity = jArrCityDetails.getJSONObject(i);
            // country_id arrives as a string and is parsed, so a non-numeric value throws
            // NumberFormatException out of this method.
            int countryId = Integer.parseInt(jsnCity.getString("country_id"));
            String countryName = jsnCity.getString("country_name");
            String country_code = jsnCity.getString("country_code");
            CountryDetial countryDetial = new CountryDetial(countryId, countryName, country_code);
            countryList.add(countryDetial);
            countryIdByName.put(countryName, countryId);
        }

        Collections.sort(countryList);

        // Keys are positions in the sorted list. Starting at 0 means every country,
        // including the first alphabetically, gets an entry.
        for (int i = 0; i < countryList.size(); i++) {
            countryNameByIndex.put(i, countryList.get(i).countryName);
        }

        return countryList;
    }

    /**
     * Ordered by countryName ignoring case; compareTo casts its argument, so mixing in other types
     * during a sort throws ClassCastException.
     */
    public static class CountryDetial implements Serializable, Comparable {
        public int countryId;
        public String countryName;
        public String country_code;

        public CountryDetial(int countryId, String countryName, String country_code) {
            this.countryId = countryId;
            this.countryName = countryName;
            this.country_code = country_code;
        }

        @Override
        public final int compareTo(Object o) {
            CountryDetial countryDetial = (CountryDetial) o;
            return this.countryName.compareToIgnoreCase(countryDetial.countryName);
        }

        @Override
        public final String toString() {
            // Shows the name when an adapter renders the object through toString.
            return countryName;
        }
    }

}
