package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Takes only Success results by type, so it reads status with no error branch.
 */
internal object CreditReportStatusMapper : Function1<ApiResult.Success<BaseResponse>, Any?> {
    override fun invoke(input: ApiResult.Success<BaseResponse>): Any? {
        return input.data.status
    }
}
