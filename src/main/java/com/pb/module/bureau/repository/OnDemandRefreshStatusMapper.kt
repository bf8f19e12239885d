/*
 * Maps a successful on-demand refresh API result to the status flag of its response, for callers
 * that take a result-to-Boolean function.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse

internal object OnDemandRefreshStatusMapper : Function1<ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>, Boolean> {
    override fun invoke(input: ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>): Boolean {
        return input.data.status
    }
}
