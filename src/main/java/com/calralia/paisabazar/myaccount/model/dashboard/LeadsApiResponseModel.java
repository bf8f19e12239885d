/*
 * Adds a LeadsResponseDataModel payload to the shared API response base.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import com.google.gson.annotations.Expose;
import com.calralia.base.model.ApiResponseBaseModel;

import java.io.Serializable;

public class LeadsApiResponseModel extends ApiResponseBaseModel implements Serializable {

    @Expose
    private LeadsResponseDataModel response;

    public LeadsResponseDataModel getResponse() {
        return response;
    }

    public void setResponse(LeadsResponseDataModel response) {
        this.response = response;
    }
}
