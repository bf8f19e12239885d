/*
 * A list of cities on top of the CommonV1Data status fields, each city with numeric city and state
 * ids plus its city and district names.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.ArrayList;

public class CityData extends CommonV1Data {
    public ArrayList<City> response;

    public class City {
        public int cityId;
        public int stateId;
        public String city;
        public String district;
    }
}
