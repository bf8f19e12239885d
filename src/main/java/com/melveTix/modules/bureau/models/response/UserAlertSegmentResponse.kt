/*
 * Holds a user's credit alert state: validity, payment flag, expiry dates, an alert segment and
 * optional alert plans.
 */
package com.melveTix.modules.bureau.models.response

/**
 * Only the two expiry-date strings and isMandate have defaults, empty strings and false; other
 * values must be given.
 */
data class UserAlertSegmentResponse(

    var creditAlertValidity: Int?,
    var isCHRPaid: Int?,
    var creditAlertExpiryDate: String = "",
    var creditAlertExpiryDateRaw: String = "",
    var alertSegment: AlertSegment?,
    var alertPlan: ArrayList<AlertPlan>?,
    var isMandate:Boolean=false,
)
