/*
 * Puts a CCPcoOfferCountResponseModel payload on top of the shared API response base, stored in a
 * private field and read or replaced through its getter and setter.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import com.calralia.base.model.ApiResponseBaseModel;

public class CCPcoOfferCountApiResponse extends ApiResponseBaseModel {

    private CCPcoOfferCountResponseModel response;

    public CCPcoOfferCountResponseModel getResponse() {
        return response;
    }

    public void setResponse(CCPcoOfferCountResponseModel response) {
        this.response = response;
    }
}
