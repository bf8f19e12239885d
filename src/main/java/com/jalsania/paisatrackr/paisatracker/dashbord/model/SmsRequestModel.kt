/*
 * Mutable holder pairing a user and customer id with raw SMS messages and their integer ids.
 */
package com.jalsania.paisatrackr.paisatracker.dashbord.model

internal data class SmsRequestModel constructor(
    var userId: String? = null,
    var smsList: List<SmsRawModel>? = null,
    var smsIdList: MutableList<Int>? = null,
    var customerId: String = "",
)
