/*
 * Carries four mutable Boolean flags, one per bureau, that Gson fills from JSON.
 */
package com.melveTix.modules.bureau.models.response

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the upper-case keys CIBIL, EXPERIAN, HIGHMARK and EQUIFAX into these properties, and
 * each defaults to false.
 */
data class UserAllAlertsResponseData(
    @SerializedName("CIBIL")
    var cibil: Boolean = false,
    @SerializedName("EXPERIAN")
    var experian: Boolean = false,
    @SerializedName("HIGHMARK")
    var highmark: Boolean = false,
    @SerializedName("EQUIFAX")
    var equifax: Boolean = false
)
