/*
 * Requests the credit report status by building a VisitData and posting it through the
 * repository's API service.
 */
package com.pb.module.bureau.repository

import com.pb.core.models.AppJourneys
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.VisitData

suspend fun BureauRepository.fetchCreditReportStatus(): BaseResponse<CreditProfileResponse> {
    // The visit id is looked up for the bureau journey, and the visitor and customer ids are read
    // from AppPrefs.
    val visitData = VisitData().apply {
        visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
        val prefs = AppPrefs.instance
        visitorId = prefs.visitorIdBureau
        // Two customer ids are sent: the bureau-specific one and the general app customer id.
        customerId = prefs.bureauCustomerId
        pbCustomerId = prefs.customerId
    }
    return getApiService().getReportStatus(visitData)
}
