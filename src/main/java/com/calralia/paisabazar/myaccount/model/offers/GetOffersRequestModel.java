/*
 * Request body for an offers call, with user and visit ids, a type list, UTM fields and two flags.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import java.util.ArrayList;

public class GetOffersRequestModel {

    public String userId;

    public String visitorId;

    public String visitId;

    public ArrayList<String> calvaFenTypes;

    public String utmSource;

    public String utmTerm;

    public String utmMedium;

    public String utm_title;

    public String userUpdatedAt;

    /**
     * Defaults to true, while isRefreshedOffer defaults to false.
     */
    public boolean fetchPreApprovedOffers = true;

    public boolean isRefreshedOffer = false;

    /**
     * Private and final, yet field-based mappers such as Gson still write it, so every request
     * carries v2.
     */
    private final String version = "v2";
}
