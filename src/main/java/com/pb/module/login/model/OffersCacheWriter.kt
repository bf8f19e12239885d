/*
 * Stores a successful API result in BureauApiCache.offersResponse. Generic arguments are erased at
 * runtime, so the cast checks only the Success class, not the OffersResponseModel payload.
 */
package com.pb.module.login.model

import com.google.gson.Gson
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache

private val OffersCacheWriter: (ApiResult.Success<*>) -> Unit =
    { result -> BureauApiCache.offersResponse = result as ApiResult.Success<BaseResponse<OffersResponseModel>> }
