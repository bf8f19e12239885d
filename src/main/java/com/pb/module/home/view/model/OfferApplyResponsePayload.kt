/*
 * Holds an application id and eligibility, both as non-null strings.
 */
package com.pb.module.home.view.model

data class OfferApplyResponsePayload(
    val applicationId:String,
    val eligible: String
)
