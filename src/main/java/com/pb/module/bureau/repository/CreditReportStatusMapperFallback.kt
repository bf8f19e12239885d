package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Private to this file; reads status the same way as the other mappers.
 */
private object CreditReportStatusMapperFallback : Function1<ApiResult.Success<BaseResponse>, Any?> {
    override fun invoke(input: ApiResult.Success<BaseResponse>): Any? = input.data.status
}
