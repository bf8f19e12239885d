/*
 * Holds the request for updating a payment's status as public fields. The constructor presets the
 * product type, the UTM source, medium and term, and sets hostId, isActive and agentId each to
 * "1". The int fields, such as transactionAmount, annualTurnover, employerId, genderId and
 * employmentSubTypeId, default to 0, so an unset amount is indistinguishable from a zero one.
 * isPaymentMadeByPbPaytm defaults to false, and the remaining strings stay null until set.
 */
package com.calralia.paisabazar.calvafen.creditplus.bean;

public class PaymentUpdateRequestModelCP {
    public String collectionsOrderId;
    public String emailId;
    public String dateOfBirth;
    public String customerProfileId;
    public String leadId;
    public String mobileNumber;
    public String customerId;
    public String firstName;
    public String lastName;
    public String address;
    public String sessionId;
    public String visitId;
    public String planName;
    public String agentId;
    public String companyName;
    public String dob;
    public int employmentSubTypeId;
    public String employmentTypeId;
    public int employerId;
    public String utmContent;
    public String utmCampaign;
    public String pincode;
    public String cityId;
    public String leadTime;
    public String panCard;
    public String visitorId;
    public String monthlyIncome;
    public int annualTurnover;
    public String userId;
    public String productType;
    public String utmSource;
    public String utmMedium;
    public String utmTerm;
    public int transactionAmount;
    public int genderId;
    public String hostId;
    public String isActive;
    public String transactionResponse;
    public boolean isPaymentMadeByPbPaytm;


    public PaymentUpdateRequestModelCP() {
        this.productType = "CREDITADVISOR";
        this.utmSource = "bureau_crosssell_app_android";
        this.utmMedium = "my-account-new";
        this.utmTerm = "PAISABAZAR_CREDIT_ADVISOR";
        this.hostId = "1";
        this.isActive = "1";
        this.agentId = "1";
    }
}
