/*
 * One referral party: customer id, mobile number and email id.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class ReferalInfo {

    public String customerId;
    public String mobileNo;
    public String emailId;
}
