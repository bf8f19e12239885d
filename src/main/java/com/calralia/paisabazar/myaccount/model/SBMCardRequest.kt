/*
 * Pairs a customer id with a visit id; both are non-null but reassignable.
 */
package com.calralia.paisabazar.myaccount.model

data class SBMCardRequest(var customerId: String, var visitId: String)
