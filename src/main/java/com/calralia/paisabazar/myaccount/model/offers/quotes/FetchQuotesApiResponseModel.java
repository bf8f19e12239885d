/*
 * Response whose payload maps string keys to QuoteDetailModel entries in a Gson LinkedTreeMap. It
 * also hands back the action queue from the request stored on the base.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import com.google.gson.internal.LinkedTreeMap;
import com.calralia.base.model.ApiResponseBaseModel;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;

import java.io.Serializable;
import java.util.Queue;

public class FetchQuotesApiResponseModel extends ApiResponseBaseModel implements Serializable {

    private LinkedTreeMap<String, QuoteDetailModel> response;

    /**
     * Only calls the base constructor, and the response payload starts as null.
     */
    public FetchQuotesApiResponseModel() {
        super();
    }

    /**
     * Returns the action queue only when the stored request is a FetchQuoteRequestModel, and null
     * otherwise. The queue is the request's own object, so polling it also empties the request's
     * queue.
     */
    public Queue<ActionItemModel> getActionQueue() {
        Object request = getRequest();
        if (request instanceof FetchQuoteRequestModel) {
            return ((FetchQuoteRequestModel)request).actionQueue;
        }
        return null;
    }

    public LinkedTreeMap<String, QuoteDetailModel> getResponse() {
        return response;
    }

    public void setResponse(LinkedTreeMap<String, QuoteDetailModel> response) {
        this.response = response;
    }
}
