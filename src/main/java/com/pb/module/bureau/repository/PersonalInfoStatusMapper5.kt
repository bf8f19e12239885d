/*
 * Maps a successful API result to its BaseResponse body's status flag.
 */
package com.pb.module.bureau.repository

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

internal object PersonalInfoStatusMapper5 : (ApiResult.Success<*>) -> Boolean {
    override fun invoke(p1: ApiResult.Success<*>): Boolean {
        // A null or non-BaseResponse body makes this cast throw.
        val data = p1.data as BaseResponse<*>
        return data.status
    }
}
