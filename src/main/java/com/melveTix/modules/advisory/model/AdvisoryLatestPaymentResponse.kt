/*
 * Wraps one AdvisoryLatestPayment with a status flag, a code and a message.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
class AdvisoryLatestPaymentResponse (
   val status: Boolean,
   val statusCode: String,
   val statusMessage: String,
   val response : AdvisoryLatestPayment
)
