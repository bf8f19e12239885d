/*
 * Request body for applying to an offer, made of public nullable string fields for ids, applicant,
 * employment, bureau, income, location, device and visit, plus UTM values. Existing card banks are
 * given as one string map.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import java.util.HashMap;

public class QuoteOfferApplyRequestModel {

    public String offerId;

    public String bureauName;

    public String bureauScore;

    public String city;

    public String cityId;

    public String customerId;

    public String deviceType;

    public String dob;

    public String email;

    public String employer;

    public String employerId;

    public String employmentTypeId;

    /**
     * A single string map, where QuoteApplyRequestModel holds a list of maps.
     */
    public HashMap<String, String> existingCreditCardBankIdList;

    public String firstName;

    /**
     * Holds a gender id rather than the gender text used by QuoteApplyRequestModel.
     */
    public String genderId;

    public String lastName;

    public String mobile;

    public String monthlyIncome;

    public String panId;

    public String partnerId;

    public String pincode;

    public String segmentName;

    public String visitId;

    public String visitorId;

    public String utmCampaign;

    public String utmContent;

    public String utmMedium;

    public String utmSource;

    public String utmTerm;

    public String utmTitle;
}
