package com.melveTix.managers

import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import kotlinx.coroutines.launch

/**
 * The visit ID is generated before the UTM info is tracked.
 */
suspend fun trackBranchUtmInfo(utmInfo: UtmInfo) {
    VisitAllocator.generateVisitIdSync(utmInfo)
    VisitAllocator.trackUtmInfo(utmInfo)
}

/** Tracks a Branch link's UTM info off the main thread, as a link's is (BranchInitHandler). */
fun launchTrackBranchUtmInfo(utmInfo: UtmInfo) {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { trackBranchUtmInfo(utmInfo) }
}
