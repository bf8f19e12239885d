/*
 * Adds an OffersResponseModel payload, read and set through accessors, to the shared API response
 * base.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import com.calralia.base.model.ApiResponseBaseModel;

public class OffersApiResponseModel extends ApiResponseBaseModel {

    private OffersResponseModel response;

    public OffersResponseModel getResponse() {
        return response;
    }

    public void setResponse(OffersResponseModel response) {
        this.response = response;
    }
}
