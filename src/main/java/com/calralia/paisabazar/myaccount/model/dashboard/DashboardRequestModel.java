/*
 * Request body of public user, customer and visit identifier strings plus a nullable info flag.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

public class DashboardRequestModel {

    public String userId;

    public String customerId;

    public Boolean info;

    public String visitId;

    public String visitorId;
}
