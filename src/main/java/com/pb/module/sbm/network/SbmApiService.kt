/*
 * Retrofit interface with a single suspend GET that asks, by mobile number, whether the feature
 * applies and returns a wrapped ShouldEnableSbmResponse.
 */
package com.pb.module.sbm.network

import com.pb.core.network.BaseResponse
import com.calralia.base.model.ShouldEnableSbmResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SbmApiService {
    @GET("utility/mobile-appication-user")
    suspend fun shouldEnableSbm(
        @Query("mobileNo") mobileNo: String
    ): BaseResponse<ShouldEnableSbmResponse>

}
