/*
 * Serves as a success callback that stores a personal-info response in BureauApiCache, keyed by
 * the calvaFenType of the request captured at construction.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel

class PersonalInfoCacheWriter(private val requestModel: FactorRequestModel) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(p1: ApiResult.Success<*>) {
        // Generic arguments are erased, so only the ApiResult.Success class is checked; callers
        // must pass personal-info responses.
        @Suppress("UNCHECKED_CAST")
        BureauApiCache.cachePersonalInfo(requestModel.calvaFenType, p1 as ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>)
    }
}
