package com.calralia.paisabazar.myaccount.model.offers.quotes

import androidx.annotation.Keep

/**
 * The customer block of a fetch-quote request (FetchQuoteRequest.customer), built by
 * OffersClickManager from the bureau customer profile and the offer's extra parameters.
 */
@Keep
data class Customer(
    var customerId: String,
    var customerProfileId: String,
    var monthlyIncome: String,
    var annualTurnover: String
)
