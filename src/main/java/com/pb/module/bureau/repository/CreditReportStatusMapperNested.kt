/*
 * Returns the status flag of a successful credit profile response; CreditReportHasSuccessSource
 * passes this object to BureauRepository.hasSuccessData to judge the stored credit report result.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

internal object CreditReportStatusMapperNested : Function1<ApiResult.Success<BaseResponse<CreditProfileResponse>>, Boolean> {
    override fun invoke(input: ApiResult.Success<BaseResponse<CreditProfileResponse>>): Boolean {
        return input.data.status
    }
}
