/*
 * Holds the campaign-tracking fields sent with an advisory payment request; each is a var with a
 * fixed default string that callers may overwrite.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryPaymentModelUtmDataV2(
    var utmMedium: String = "",
    var utmCampaign: String = "",
    var utmContent: String = "5.35.4",
    var utmTitle: String = "",
    var utmSource: String = "app_android",
    var utmTerm: String = "ACME_CREDIT_ADVISOR"
)
