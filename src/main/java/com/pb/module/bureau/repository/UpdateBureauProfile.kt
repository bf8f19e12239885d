/*
 * Fills the request's visit, visitor and customer ids from the current journey and stored
 * preferences, then sends the profile update through BureauRepository's API service.
 */
package com.pb.module.bureau.repository

import com.pb.core.models.AppJourneys
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest
import app.session.prefs.UserPrefs

suspend fun updateBureauProfile(buProfileUpdateRequest: BuProfileUpdateRequest) = run {
    // The request is mutated in place, so the caller's object keeps these ids afterwards.
    buProfileUpdateRequest.visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
    val repository = BureauRepository.instance
    buProfileUpdateRequest.visitorId = UserPrefs.getStringValue(repository.application, "VISITOR_ID_BUREAU")
    buProfileUpdateRequest.customerId = UserPrefs.getStringValue(repository.application, "bureau_customer_id")
    BureauRepository.getApiService().updateBureauProfile(buProfileUpdateRequest)
}
