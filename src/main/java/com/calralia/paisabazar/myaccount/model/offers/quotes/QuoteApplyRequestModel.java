/*
 * Request body for applying to a quote. It gathers offer, lead and partner ids, applicant identity
 * and contact, employment, bureau and income details, device and visit ids, and UTM fields, all as
 * public nullable strings. An action queue and a list of existing-card maps go with them.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;

public class QuoteApplyRequestModel {

    public String offerId;

    /**
     * QuoteApplyApiResponseModel.getActionQueue hands back this same queue whenever this object is
     * the response's stored request.
     */
    public Queue<ActionItemModel> actionQueue;

    public String annualTurnover;

    public String applyId;

    public String applyProductId;

    public String bureauName;

    public String bureauScore;

    public String cityId;

    public String customerId;

    public String deviceType;

    public String dob;

    /**
     * email and emailId, mobile and mobileNumber, panCard and panId, and fullName beside firstName
     * and lastName are separate fields. Each is sent under its own name, and nothing here keeps
     * the pairs in step.
     */
    public String email;

    public String emailId;

    public String employer;

    public String employerId;

    public String employmentSubTypeId;

    public String employmentTypeId;

    /**
     * A list of string maps, unlike the single map that QuoteOfferApplyRequestModel holds under
     * the same name.
     */
    public ArrayList<HashMap<String, String>> existingCreditCardBankIdList;

    public String firstName;

    public String fullName;

    public String gender;

    public String hostId;

    public String visitId;

    public String visitorId;

    /**
     * Held as a String, not a boolean, so its text is sent as set.
     */
    public String isSmoker;

    public String lastName;

    public String leadId;

    public String mobile;

    public String mobileNumber;

    public String monthlyIncome;

    public String panCard;

    public String panId;

    public String partnerId;

    public String partnerProductId;

    public String pincode;

    public String quoteId;

    public String score;

    public String segment;

    public String segmentName;

    public String subProductType;

    public String sumAssured;

    public String userId;

    public String utmCampaign;

    public String utmContent;

    public String utmMedium;

    public String utmSource;

    public String utmTerm;

    public String utmTitle;

    /**
     * Only campaign, medium and source have accessors; content, term and title are used as public
     * fields.
     */
    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }
}
