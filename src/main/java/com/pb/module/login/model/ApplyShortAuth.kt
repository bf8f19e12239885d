/*
 * Bundles customer, visitor and visit ids with a CustomerProfile, and sends that bundle unchanged
 * through the API service's applyShortAuth.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

data class ApplyShortAuth(
    var customerId: String,
    var visitorId: String,
    var visitId: String,
    var customerProfile: CustomerProfile
)

suspend fun BureauRepository.applyShortAuth(
    auth: ApplyShortAuth
) = getApiService().applyShortAuth(auth)
