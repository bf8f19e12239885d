/*
 * Serializable request for fetching quotes. It carries offer, user and visit ids, a queue of
 * ActionItemModel steps, a type list, PayloadData entries keyed by string, and UTM fields.
 */
package com.calralia.paisabazar.myaccount.model.offers.quotes;

import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;

public class FetchQuoteRequestModel implements Serializable {

    public String offerId;

    public String userId;

    public String visitId;

    public String visitorId;

    /**
     * FetchQuotesApiResponseModel.getActionQueue returns this same queue object whenever this
     * request is the one stored on the response base.
     */
    public Queue<ActionItemModel> actionQueue;

    public ArrayList<String> calvaFenTypes;

    /**
     * Java serialization of this request also writes each PayloadData value and the queue's
     * ActionItemModel elements.
     */
    public HashMap<String, PayloadData> payload;

    public String utmCampaign;

    public String utmMedium;

    public String utmSource;

    public String utmTerm;

    public String utmTitle;

    public String productOfferId;

    /**
     * Only campaign, medium and source have accessors; term and title are reached as public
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
