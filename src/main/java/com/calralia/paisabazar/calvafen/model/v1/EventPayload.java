/*
 * Tracking event data with user, visit and product fields. platform, utmMedium and utmSource are
 * preset to the same Android platform tag, and the other strings stay null until set.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class EventPayload {
    public String name;
    public String email;
    public String mobileNumber;
    public String visitId;
    public String UserType;
    public String formType;
    public String platform = "app_android";
    public String Score;
    public String product;
    public String CampaignType;
    public String customerId;
    public String paymentStatus;
    public String visitedTime;
    /**
     * A primitive int, so it is 0 when unset.
     */
    public int rank;
    public String utmMedium = "app_android";
    public String utmSource = "app_android";
    public String utmTitle;
    public String visitorId;

    public String device;
    public String loginType;
}
