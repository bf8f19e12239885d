/*
 * Customer details nested as userInfo in PaymentInfoModelV2: identity, contact, address, date of
 * birth, income and employment fields, all held as strings.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class PaymentUserInfoV2 {

    public String userId;
    public String customerName;
    public String mobileNumber;
    public String email;
    public String cityId;
    public String address;
    public String pincode;
    public String dob;
    public String employmentTypeId;
    public String monthlyIncome;
    public String employerName;
    public String employmentSubTypeId;
}
