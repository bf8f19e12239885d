/*
 * Wraps a GoldInvestmentDetails payload in the shared API response base, and the payload is null
 * when the response key is absent.
 */
package com.calralia.paisabazar.myaccount.model;

import com.calralia.base.model.ApiResponseBaseModel;

public class GoldInvestmentDetailsModel extends ApiResponseBaseModel {

    private GoldInvestmentDetails response;

    public GoldInvestmentDetails getResponse() {
        return response;
    }

    public void setResponse(GoldInvestmentDetails response) {
        this.response = response;
    }
}
