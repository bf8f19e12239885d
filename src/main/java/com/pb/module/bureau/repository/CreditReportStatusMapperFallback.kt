/*
 * Gives the same mapping as the other credit report status mappers, returning the response's
 * status; being private, it is visible only in this file.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

private object CreditReportStatusMapperFallback : Function1<ApiResult.Success<BaseResponse<CreditProfileResponse>>, Boolean> {
    override fun invoke(input: ApiResult.Success<BaseResponse<CreditProfileResponse>>): Boolean = input.data.status
}
