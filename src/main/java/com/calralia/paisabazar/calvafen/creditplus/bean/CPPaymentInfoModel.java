/*
 * Holds payment details for a credit advisor purchase as public fields. The constructor presets
 * the product type, the UTM source and term, a transaction status of "0" and an empty report
 * status. Every other field stays null, or 0 for the two int fields, until a caller sets it. Both
 * dob and dateOfBirth exist, as do email and emailId, and nothing in the class links each pair.
 */
package com.calralia.paisabazar.calvafen.creditplus.bean;

import java.util.HashMap;

public class CPPaymentInfoModel {

    public String sessionId;
    public String visitId;
    public String phone;
    public String userId;
    public String productType;
    public String agentId;
    public String utmSource;
    public String utmContent;
    public String utmTerm;
    public String hostId;
    public String utmMedium;
    public String utmCampaign;
    public String customerName;
    public String customerId;
    public String email;
    public String amount;
    public String mobileNumber;
    public String transactionStatus;
    public String collectionDetail;
    public String dob;
    public String dateOfBirth;
    public String firstName;
    public String lastName;
    public String pincode;
    public String cityId;
    public String reportStatus;
    public String address;
    public String emailId;
    public String productInfo;
    public String collectionsUserId;
    public String planName;
    public int genderId;
    public String panCard;
    public String companyName;
    public String employer;
    public String employmentTypeId;
    public int employmentSubTypeId;
    public String leadId;
    public String leadTime;
    public String annualTurnover;
    public String monthlyIncome;
    public String employerId;

    /**
     * rank factors data
     */
    public HashMap<String,String> rankFactors;

    public CPPaymentInfoModel() {
        productType = "CREDITADVISOR";
        utmSource = "app_android";
        utmTerm = "PAISABAZAR_CREDIT_ADVISOR";
        transactionStatus = "0";
        reportStatus = "";
    }
}
