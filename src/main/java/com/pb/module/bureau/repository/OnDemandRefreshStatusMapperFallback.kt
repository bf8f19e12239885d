/*
 * Gives the same mapping as the other on-demand refresh status mappers, returning the response's
 * status; being private, it is visible only in this file.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse

private object OnDemandRefreshStatusMapperFallback : Function1<ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>, Boolean> {
    override fun invoke(input: ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>): Boolean = input.data.status
}
