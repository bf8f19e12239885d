/*
 * Same status extraction as OffersStatusMapper, kept file-private under a different name.
 */
package com.pb.module.login.model

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

private val OffersStatusMapperSecond =
    { result: ApiResult.Success<BaseResponse<*>> -> result.data.status }
