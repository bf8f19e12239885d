/*
 * Wraps an advisory payment reply as a success flag, a status code and message, and the payment
 * payload.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryPaymentResponseV2(
    val status: Boolean,
    var statusCode: String,
    val statusMessage: String,
    val response: AdvisoryPaymentV2
)
