/*
 * Stores a successful credit profile result in two places: the whole ApiResult goes into
 * BureauApiCache, and its response, serialized to JSON with Gson, goes into AppPrefs as the
 * account's bureau details.
 */
package com.pb.module.bureau.repository

import com.google.gson.Gson
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache

internal object CreditReportCacheWriter : Function1<ApiResult.Success<BaseResponse<CreditProfileResponse>>, Unit> {
    override fun invoke(result: ApiResult.Success<BaseResponse<CreditProfileResponse>>) {
        val statusResponse = result
        BureauApiCache.creditReportStatus = statusResponse
        // Only the wrapped response is serialized, not the ApiResult around it, so the stored JSON
        // holds just the response body.
        val statusData = Gson().toJson(statusResponse.data)
        AppPrefs.instance.myAccountBureauDetails = statusData
    }
}
