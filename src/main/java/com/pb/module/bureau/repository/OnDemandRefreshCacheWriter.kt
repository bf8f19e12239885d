/*
 * Stores a successful on-demand refresh result in BureauApiCache; unlike the credit report writer,
 * nothing is written to AppPrefs, so the result is kept only in the cache.
 */
package com.pb.module.bureau.repository

import com.google.gson.Gson
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache

internal object OnDemandRefreshCacheWriter : Function1<ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>, Unit> {
    override fun invoke(result: ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>) {
        val demandRefreshResponse = result
        // The whole result is cached, not only its data
        val refreshData = Gson().toJson(demandRefreshResponse)
        BureauApiCache.onDemandRefreshResponse = demandRefreshResponse
    }
}
