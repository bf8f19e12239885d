package com.pb.module.bureau.repository

import com.pb.core.models.AppJourneys
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.VisitData

suspend fun BureauRepository.fetchCreditReportStatus(): Any? {
    val visitData = VisitData().apply {
        // The visit id is looked up on every call for the bureau journey; the other ids come from
        // saved prefs.
        visitId = VisitAllocator.instance.findVisitId(AppJourneys.BUREAU.journey)
        val prefs = AppPrefs.instance
        visitorId = prefs.visitorIdBureau2
        customerId = prefs.bureauCustomerId2
        pbCustomerId = prefs.customerId2
    }
    return getApiService().getReportStatus(visitData)
}
