package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Same status read; this is the mapper passed to hasSuccessData.
 */
internal object CreditReportStatusMapperNested : Function1<ApiResult.Success<BaseResponse>, Any?> {
    override fun invoke(input: ApiResult.Success<BaseResponse>): Any? {
        return input.data.status
    }
}
