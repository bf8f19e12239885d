/*
 * Captures the full nested generic type of a cached dashboard-offer success result, so Gson can
 * rebuild that cache entry with its types intact.
 */
package com.pb.module.myaccount.network

import app.cache2.CacheEntry
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.myaccount.model.offers.ProductModel

internal class DashboardOfferCacheTypeToken : TypeToken<CacheEntry<ApiResult.Success<BaseResponse<LinkedTreeMap<String, ProductModel>>>>>()
