package com.melveTix.modules.bureau.models

/**
 * On-demand refresh state of one bureau (AutoRefreshBureauState.bureauList): where its refresh
 * stands and how many retries the user has asked for.
 */
data class BureauRefreshState(
    var status: RefreshApplicationState = RefreshApplicationState.NOT_APPLICABLE,
    var numberOfRetriesApplied: Int = 0
)
