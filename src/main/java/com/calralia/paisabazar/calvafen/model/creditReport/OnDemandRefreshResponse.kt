/*
 * Wraps an optional RefreshResponseData that starts as null and can be reassigned.
 */
package com.calralia.paisabazar.calvafen.model.creditReport

import com.calralia.paisabazar.calvafen.model.v1.RefreshResponseData

data class OnDemandRefreshResponse(
    var refreshResponseData: RefreshResponseData? = null
)
