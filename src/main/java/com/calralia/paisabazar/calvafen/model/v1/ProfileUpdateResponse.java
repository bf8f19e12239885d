/*
 * Adds a BuCustomerProfile response to the fields inherited from CommonV1Data.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class ProfileUpdateResponse extends CommonV1Data {
    public BuCustomerProfile response;
}
