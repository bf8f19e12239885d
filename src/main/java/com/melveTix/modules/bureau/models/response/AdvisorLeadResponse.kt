/*
 * Holds a lead's id and time as nullable strings that default to empty.
 */
package com.melveTix.modules.bureau.models.response

import androidx.annotation.Keep

@Keep
data class AdvisorLeadResponse(
    val leadId: String? = "",
    val leadTime: String? = ""
)
