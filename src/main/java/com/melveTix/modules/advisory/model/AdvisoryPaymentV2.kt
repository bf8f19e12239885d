/*
 * Pairs a lead id with an HTML form string and a formPost flag.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryPaymentV2(
    val formPost: Boolean,
    var htmlForm: String,
    val leadId: String
)
