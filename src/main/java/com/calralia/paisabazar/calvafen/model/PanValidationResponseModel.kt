/*
 * Holds a validity flag together with a mobile number and its token.
 */
package com.calralia.paisabazar.calvafen.model

data class PanValidationResponseModel(
    val valid: Boolean,
    val mobileNumber: String,
    val mobileNumberToken: String
)
