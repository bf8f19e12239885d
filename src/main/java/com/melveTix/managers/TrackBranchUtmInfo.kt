package com.melveTix.managers

import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

/**
 * The visit ID is generated before the UTM info is tracked.
 */
suspend fun trackBranchUtmInfo(utmInfo: UtmInfo) {
    VisitAllocator.generateVisitIdSync(utmInfo)
    VisitAllocator.trackUtmInfo(utmInfo)
}
