/*
 * Lambda that reads the status field from the data of a successful BaseResponse result.
 */
package com.pb.module.login.model

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

private val OffersStatusMapper =
    { result: ApiResult.Success<BaseResponse<*>> -> result.data.status }
