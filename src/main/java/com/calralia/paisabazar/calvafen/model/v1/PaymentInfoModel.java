package com.calralia.paisabazar.calvafen.model.v1;

import java.util.HashMap;

/**
 * Data model for payment information keys
 */
public class PaymentInfoModel {

    /**
     * @Note: Use the same name for object variable and key. for key value "gender", variable name should be gender only
     */
    public String userId;
    public String sessionId;
    public String visitId;
    /**
     * Preset product code; overwrite it for any other product type.
     */
    public String productType = "CREDITADVISOR";
    public String genderId;
    public String firstName;
    public String lastName;
    public String email;
    public String mobileNumber;
    public String cityId;
    public String employmentTypeId; //Required in case of new user
    public String transactionStatus = "0"; //Hardcoded
    public String amount;
    /**
     * Starts as an empty string, not null.
     */
    public String reportStatus = "";

    //Below params are required only in case of pb paytm
    public String address;
    public String dateOfBirth;
    public String monthlyIncome;
    public String annualTurnover; //Required in case of new user
    public String employmentSubTypeId;
    public String pincode;
    public String customerId;
    public String leadId; //if leadID != null --> existing user
    public String planName;
    public String productInfo;

    //fields for previous checkout data
    public String dob;
    public String companyName;
    public String employerId;
    public String employer;

    public String leadTime;
    public String hostId;
    public String agentId;
    public String phone;
    public String panCard;
    public String emailId;
    public String customerName;

    //will be in use in case of scorePlus
    public String collectionDetail;

    //utm related fields
    //Below variables need to re-confirm
    public String utmSource = "app_android";
    public String utmMedium;
    public String utmContent;
    public String utmTerm = "PAISABAZAR_CREDIT_ADVISOR";
    public String utmCampaign;

    public String collectionsUserId;
    /**
     * Stays null until a map is assigned; no instance is created here.
     */
    public HashMap<String, String> rankFactors;
}
