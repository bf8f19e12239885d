/*
 * Captures the nested generic type of a cached step-up banner success result, so Gson can rebuild
 * that cache entry with its types.
 */
package com.pb.module.myaccount.network

import app.cache2.CacheEntry
import com.google.gson.reflect.TypeToken
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.creditLine.models.StepUpPositionResponse

internal class StepUpBannerCacheTypeToken : TypeToken<CacheEntry<ApiResult.Success<BaseResponse<StepUpPositionResponse>>>>()
