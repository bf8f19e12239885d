/*
 * Declares the Retrofit endpoints that create, read and refresh a pelravex account. Each is a
 * suspend call that returns its payload wrapped in BaseResponse.
 */
package com.pb.module.creditLine.network

import com.pb.core.network.BaseResponse
import com.melveTix.modules.pelravex.models.response.PelravexAccountDetailsResponse
import com.melveTix.modules.pelravex.models.response.PelravexCustomerIdResponse
import retrofit2.http.GET
import retrofit2.http.POST

interface OviApiService {

    /**
     * Sent as a POST with no request body.
     */
    @POST("pelravex/create")
    suspend fun fetchCustomerId(): BaseResponse<PelravexCustomerIdResponse>

    @GET("fi/fetchUserAccountInfo")
    suspend fun fetchUserAccountInfo(): BaseResponse<PelravexAccountDetailsResponse>

    @POST("pelravex/refresh")
    suspend fun refreshPelravex(): BaseResponse<String>

}
