package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Takes only Success results by type, so a failure never reaches this read.
 */
internal object OnDemandRefreshStatusMapper : Function1<ApiResult.Success<BaseResponse>, Any?> {
    override fun invoke(input: ApiResult.Success<BaseResponse>): Any? {
        return input.data.status
    }
}
