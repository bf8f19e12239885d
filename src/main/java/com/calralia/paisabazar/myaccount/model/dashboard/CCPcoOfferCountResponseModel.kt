/*
 * Gson fills "count" and "offers" from JSON; count has a private setter, so only reflective
 * parsing sets it.
 */
package com.calralia.paisabazar.myaccount.model.dashboard

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

public class CCPcoOfferCountResponseModel {
    @SerializedName("count")
    var count = 0
        private set

    @SerializedName("offers")
    val offers: MutableList<JsonObject> = ArrayList<JsonObject>()
}
