/*
 * Label and numeric value for one city, tagged with its numeric state id.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CityV1 {
    public String label;
    public int value;
    public int stateId;
}
