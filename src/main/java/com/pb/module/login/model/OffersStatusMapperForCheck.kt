/*
 * Extracts status from a success result; it is internal so OffersHasSuccessCheck, in another file,
 * can reference it.
 */
package com.pb.module.login.model

import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

internal val OffersStatusMapperForCheck =
    { result: ApiResult.Success<BaseResponse<*>> -> result.data.status }
