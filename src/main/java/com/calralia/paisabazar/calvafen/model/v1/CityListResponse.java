/*
 * Wraps a list of CityV1 label-value entries with the CommonV1Data status fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.ArrayList;

public class CityListResponse extends CommonV1Data {
    public ArrayList<CityV1> response;
}
