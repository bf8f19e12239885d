/*
 * Request body that sends a BureauProfileV1 together with customer, visit and visitor identifiers,
 * UTM data and referral reward data.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class BureauProfileRequest {
    public String customerId;
    public String visitId;
    public String pbCustomerId;
    public String visitorId;
    public BureauProfileV1 customerProfile;
    public UtmData utmData;
    public ReferalData referralReward;

}
