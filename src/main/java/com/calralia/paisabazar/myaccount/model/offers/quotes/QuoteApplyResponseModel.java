/*
 * Serializable result of an apply call, holding an application id and a redirect URL as strings;
 * either stays null when it is missing from the response.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import java.io.Serializable;

public class QuoteApplyResponseModel implements Serializable {

    private String applicationId;
    private String redirectUrl;

    public String getApplicationId() {
        return applicationId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
