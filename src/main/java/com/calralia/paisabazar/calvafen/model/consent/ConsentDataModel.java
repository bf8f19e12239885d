/*
 * Consent entry holding customer type, mobile and a two-level map from string keys to Integer
 * values.
 */
package com.calralia.paisabazar.calvafen.model.consent;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class ConsentDataModel {
    public String customerType;

    public String mobile;

    /**
     * Gson fills this field from the JSON key spelled in the annotation, which is cased
     * differently from the field name.
     */
    @SerializedName("promoWhatsapp")
    public HashMap<String, HashMap<String, Integer>> promoWhatsApp;
}
