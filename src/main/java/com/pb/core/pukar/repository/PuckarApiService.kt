/*
 * Retrofit definitions for two POST calls, each sending a raw Gson JsonObject body and returning a
 * nullable typed body inside Response.
 */
package com.pb.core.pukar.repository

import com.google.gson.JsonObject
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.PuckarContractDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PuckarApiService {

    @POST("puckar/check")
    @Headers("content-type: application/json")
    suspend fun getPuckarContract(@Body model: JsonObject): Response<PuckarContractDataResponse?>

    /**
     * Unlike the check call, this one declares no explicit content-type header.
     */
    @POST("puckar/userconsent")
    suspend fun addContractApproval(@Body notificationRequest: JsonObject): Response<ContractApprovalResponse?>

}
