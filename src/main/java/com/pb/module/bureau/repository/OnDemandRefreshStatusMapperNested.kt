/*
 * Returns the status flag of a successful on-demand refresh response;
 * OnDemandRefreshHasSuccessSource hands this object to BureauRepository.hasSuccessData to judge
 * the stored refresh result.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse

internal object OnDemandRefreshStatusMapperNested : Function1<ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>, Boolean> {
    override fun invoke(input: ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>): Boolean {
        return input.data.status
    }
}
