package com.calralia.paisabazar.myaccount.model.offers;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

/**
 * The getter is named getProduct but the field, and so the JSON key, is "response".
 */
public class OffersResponseModelDashboard implements Serializable {

    /**
     * LinkedTreeMap keeps product entries in parsed order.
     */
    private LinkedTreeMap<String, ProductModel> response;

    public LinkedTreeMap<String, ProductModel> getProduct() {
        return response;
    }

    public void setProduct(LinkedTreeMap<String, ProductModel> response) {
        this.response = response;
    }
}
