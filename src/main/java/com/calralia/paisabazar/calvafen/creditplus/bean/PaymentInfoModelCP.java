/*
 * Holds user and payment details as public fields and is nested as userInfo in the score-plus
 * payment request. agentId and hostId start as "1", and amount is an int that defaults to 0. Every
 * other field is a string left null until set, including genderId and employmentSubTypeId, which
 * are ints in other models here.
 */
package com.calralia.paisabazar.calvafen.creditplus.bean;

public class PaymentInfoModelCP {
    public String sessionId;
    public String visitId;
    public String phone;
    public String userId;
    public String productType;
    public String agentId = "1";
    public String utmSource;
    public String utmContent;
    public String utmTerm;
    public String hostId = "1";
    public String utmMedium;
    public String utmCampaign;
    public String customerName;
    public String customerId;
    public String collectionsUserId;

    public String firstName;
    public String lastName;
    public String mobileNumber;
    public String email;
    public String address;
    public String pincode;
    public String emailId;
    public String planName;
    public String dateOfBirth;
    public String genderId;
    public String panCard;
    public String employer;
    public int amount;
    public String employmentTypeId;
    public String employmentSubTypeId;
    public String leadId;
    public String leadTime;
    public String annualTurnover;
    public String monthlyIncome;
    public String cityId;
    public String companyName;
    public String productInfo;
    public String transactionStatus;
    public String collectionDetail;


}
