/*
 * Request body for creating a collection lead. It carries lead, quote, account and user
 * identifiers, UTM tracking strings and customer profile fields, all public and without defaults,
 * so any unset field stays null.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CollectionCreateLeadRequestModel {
    public String lead_id;
    public String quote_id;
    public String accountId;
    public String userId;
    /**
     * The collection detail is held as a single string.
     */
    public String collectionDetail;
    public String referenceNumber;
    public String hostId;
    public String sessionId;
    /**
     * A primitive boolean, so it is false when not set.
     */
    public boolean otpStatus;
    public String utmSource;
    public String utmMedium;
    public String utmTerm;
    public String utmCampaign;
    public String utmContent;
    public String utmTitle;
    public String transactionStatus;
    public String customerName;
    public String mobileNumber;
    public String email;
    public String productType;
    public String pincode;
    public String address;
    public String genderId;
    public String cityId;
    public String employmentTypeId;
    public String employmentSubTypeId;
    public String monthlyIncome;
    public String existingBankId;
    public String dateOfBirth;
    public String companyName;
    public String collectionsUserId;
    public String agentId;
}
