/*
 * Response whose payload maps string keys to LeadDetailModel entries in a Gson LinkedTreeMap. It
 * also gives a typed view of the request stored on the base.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import com.google.gson.internal.LinkedTreeMap;
import com.calralia.base.model.ApiResponseBaseModel;

import java.io.Serializable;

public class LeadDetailsApiResponseModel extends ApiResponseBaseModel implements Serializable {

    private LinkedTreeMap<String, LeadDetailModel> response;

    /**
     * Returns the base's stored request only when it is a LeadDetailsRequestModel; a null request
     * or any other type gives null.
     */
    public LeadDetailsRequestModel getLeadDetailRequest() {
        Object request = getRequest();
        if (request instanceof LeadDetailsRequestModel) {
            return (LeadDetailsRequestModel)request;
        }
        return null;
    }

    public LinkedTreeMap<String, LeadDetailModel> getResponse() {
        return response;
    }

    public void setResponse(LinkedTreeMap<String, LeadDetailModel> response) {
        this.response = response;
    }
}
