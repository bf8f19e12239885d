/*
 * Holds one recent payment's customer name, city and time-since text.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryLatestPayment(
    var customerName: String ,
    var customerCity: String ,
    var timeSince: String ,
)
