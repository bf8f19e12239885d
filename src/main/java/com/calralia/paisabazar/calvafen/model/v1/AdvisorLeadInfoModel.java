/*
 * Collects lead details for an advisor request as public fields. Host, product type, agent,
 * transaction status, company name and the utm source, medium and term start with fixed string
 * defaults that go out unless overwritten. sessionId starts empty and the customer fields start
 * null.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.HashMap;

public class AdvisorLeadInfoModel {
    /**
     * Map of rank factors, with string keys and values, that is null until assigned.
     */
    public HashMap<String,String> rankFactors;
    public String hostId = "2";
    public String mobileNumber;
    public String userId;
    public String sessionId ="";
    public String customerName;
    public String utmCampaign;
    public String utmContent;
    public String transactionStatus = "0";
    public String productType = "33";
    public String companyName = "Example Company";
    public String agentId ="1";
    public String utmSource ="app_android";
    public String utmMedium ="my-account-new";
    public String utmTerm ="PAISABAZAR_CREDIT_ADVISOR";
    public String dateOfBirth;
    public String address;
    public String pincode;
    public String genderId;
    public String cityId;
    public String employmentTypeId;
    public String employmentSubTypeId;
    public String monthlyIncome;
    public String email;
    public String panCard;
}
