/*
 * Plain holder of a customer's identifiers and contact fields plus a nested profile.
 */
package com.calralia.paisabazar.calvafen.model.customerprofile;

public class CustomerDetailModel {
    public String customerId;
    public String emailId;
    public String mobileNo;
    public String aadhaarNo;
    public String panCard;
    public CustomerProfileModel profile;
}
