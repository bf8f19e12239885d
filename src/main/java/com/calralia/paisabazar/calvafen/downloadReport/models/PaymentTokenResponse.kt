/*
 * Holds lead, quote and transaction details together with an htmlForm string, and all six fields
 * are non-null.
 */
package com.calralia.paisabazar.calvafen.downloadReport.models

import androidx.annotation.Keep

@Keep
data class PaymentTokenResponse(
    val leadId :Int,
    val leadRank :String,
    val quoteId :Int,
    val leadTime: String,
    val transactionId:String,
    val htmlForm: String
)
