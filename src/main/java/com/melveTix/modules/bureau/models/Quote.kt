/*
 * Serializable record of one partner product quote; the maximum offer amount is a nullable string.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class Quote(
    val partnerProductId: String,
    val partnerId: String,
    val maxOfferAmt: String?,
) : Serializable
