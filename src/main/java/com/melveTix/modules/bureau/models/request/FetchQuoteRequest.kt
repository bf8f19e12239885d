/*
 * Carries one quote fetch: visit, user and offer ids, string-keyed payload data, carousel actions,
 * UTM values, a city id and customer details. Every property is a nullable var defaulting to null,
 * so callers may fill in only what they have.
 */
package com.melveTix.modules.bureau.models.request

import androidx.annotation.Keep

import com.melveTix.modules.bureau.models.CarouselAction
import com.calralia.paisabazar.myaccount.model.offers.quotes.Customer
import com.calralia.paisabazar.myaccount.model.offers.quotes.PayloadData

import java.util.ArrayList
import java.util.HashMap

/**
 * Code shrinking must not strip or rename this class, so its property names stay as written at
 * runtime.
 */
@Keep
data class FetchQuoteRequest(
    var visitorId: String? = null,

    var visitId: String? = null,

    var userId: String? = null,

    var offerId: String? = null,

    var productOfferId: String? = null,

    var payload: HashMap<String, PayloadData>? = null,

    var calvaFenTypes: ArrayList<String>? = null,

    var actionQueue: ArrayList<CarouselAction>? = null,

    var utmSource: String? = null,

    var utmMedium: String? = null,

    var utmCampaign: String? = null,

    var utmTerm: String? = null,

    var utmTitle: String? = null,

    var utmContent: String? = null,

    var cityId: Int? = null,

    var customer: Customer? = null
)
