/*
 * Adds a QuoteApplyResponseModel payload to the shared API response base. It also hands back the
 * action queue from a QuoteApplyRequestModel stored as the request.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.base.model.ApiResponseBaseModel;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;

import java.io.Serializable;
import java.util.Queue;

public class QuoteApplyApiResponseModel extends ApiResponseBaseModel implements Serializable {

    @Expose
    @SerializedName("response")
    private QuoteApplyResponseModel response;

    public QuoteApplyApiResponseModel() {
        super();
    }

    /**
     * Returns the queue only when the stored request is a QuoteApplyRequestModel, and null for any
     * other request or none. The same queue object is shared with the request, not copied.
     */
    public Queue<ActionItemModel> getActionQueue() {
        Object request = getRequest();
        if (request instanceof QuoteApplyRequestModel) {
            return ((QuoteApplyRequestModel)request).actionQueue;
        }
        return null;
    }

    public QuoteApplyResponseModel getResponse() {
        return response;
    }

    public void setResponse(QuoteApplyResponseModel response) {
        this.response = response;
    }
}
