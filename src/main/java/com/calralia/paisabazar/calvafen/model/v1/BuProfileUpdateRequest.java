/*
 * Request body that pairs customer, visit and visitor identifiers with a BuCustomerProfile.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class BuProfileUpdateRequest {
    public String customerId;
    public String visitId;
    public String visitorId;
    public BuCustomerProfile customerProfile;
}
