/*
 * Pairs a redirect URL with an application payload; both are required.
 */
package com.pb.module.home.view.model

data class OfferApplyResponse(val redirectUrl:String, val payload: OfferApplyResponsePayload)
