package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Private to this file; reads status the same way as OnDemandRefreshStatusMapper.
 */
private object OnDemandRefreshStatusMapperFallback : Function1<ApiResult.Success<BaseResponse>, Any?> {
    override fun invoke(input: ApiResult.Success<BaseResponse>): Any? = input.data.status
}
