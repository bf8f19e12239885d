/*
 * Maps a successful API result to the status flag of its BaseResponse body.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

internal object PersonalInfoStatusMapperNested : (ApiResult.Success<*>) -> Boolean {
    override fun invoke(p1: ApiResult.Success<*>): Boolean {
        // A null or non-BaseResponse body makes this cast throw.
        val data = p1.data as BaseResponse<*>
        return data.status
    }
}
