/*
 * Declares the Retrofit endpoints that post drop-off event payloads as JSON, with one POST path
 * per product. Each suspend call returns the raw Response, so HTTP error statuses reach the caller
 * as a response object rather than as an exception.
 */
package com.pb.core.analytics.dropoff.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DropoffApiService {

    @Headers("content-type: application/json")
    @POST("createPushNotificationHL")
    suspend fun sendHlEvent(
        @Body payload: JsonObject
    ): Response<Any>

    @Headers("content-type: application/json")
    @POST("createPushNotificationHLBT")
    suspend fun sendHlbtEvent(
        @Body payload: JsonObject
    ): Response<Any>

    @Headers("content-type: application/json")
    @POST("notification")
    suspend fun sendCCEvent(
        @Body payload: JsonObject
    ): Response<Any>

    @Headers("content-type: application/json")
    @POST("createPushNotificationLAP")
    suspend fun sendLapEvent(
        @Body payload: JsonObject
    ): Response<Any>
}
