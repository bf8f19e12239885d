/*
 * Wraps one OfferApplyResponse under a single non-null response property.
 */
package com.pb.module.home.view.model

data class DashboardOfferApplyResponse(
    val response: OfferApplyResponse
)
