/*
 * Declares Retrofit POST endpoints that fetch a user's active credit lines and their application
 * status. Each endpoint returns its payload wrapped in BaseResponse.
 */
package com.pb.module.creditLine.network

import com.pb.core.network.BaseResponse
import com.pb.module.creditLine.models.ActiveCreditLineRequest
import com.pb.module.creditLine.models.ActiveCreditLineResponse
import com.pb.module.creditLine.models.CreditLineActivationResponse
import com.pb.module.creditLine.models.CreditLineActivationStatusRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UsspApiService {

    /**
     * The site ID is sent as a "site-id" request header, separate from the serialized body.
     */
    @POST("ppm/activeBanksByNumber")
    suspend fun getActiveCreditLines(
        @Body request: ActiveCreditLineRequest,
        @Header("site-id") siteId: String
    ): BaseResponse<ActiveCreditLineResponse>

    /**
     * Unlike the call above, this request sends no headers of its own.
     */
    @POST("ppm/applicationStatusByNumber")
    suspend fun getApplicationStatusByNumber(
        @Body request: CreditLineActivationStatusRequest,
    ): BaseResponse<CreditLineActivationResponse>

}
