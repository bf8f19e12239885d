/*
 * Sets a customer's alert state; customerId reads AppPrefs at each construction, and state
 * defaults to VISITED.
 */
package com.melveTix.modules.bureau.models.request

import com.pb.util.prefs.AppPrefs

data class UpdateUserAlertStateRequest (
    var customerId: String = AppPrefs.bureauCustomerId,
    var state: String = "VISITED",
    var segment: String = "",
    var utmInfo: String = "",
    var paymentPlanId: String = "",
    var additionalInfo: String = ""
)
