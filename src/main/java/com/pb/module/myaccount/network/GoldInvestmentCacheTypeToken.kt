/*
 * Captures the nested generic type of a cached gold-investment success result, so Gson can rebuild
 * that cache entry with its types.
 */
package com.pb.module.myaccount.network

import app.cache2.CacheEntry
import com.google.gson.reflect.TypeToken
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.melveTix.modules.myAccount.model.GoldInvestment

internal class GoldInvestmentCacheTypeToken : TypeToken<CacheEntry<ApiResult.Success<BaseResponse<GoldInvestment>>>>()
