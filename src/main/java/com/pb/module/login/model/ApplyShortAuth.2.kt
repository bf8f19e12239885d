package com.pb.module.login.model

/**
 * All fields are mutable and non-null, so each must be supplied when constructing.
 */
data class ApplyShortAuth(
    var customerId: String,
    var visitorId: String,
    var visitId: String,
    var customerProfile: CustomerProfile
)
