/*
 * Retrofit call that posts a JSON body to utility/shortLink and returns the raw Response holding a
 * ReferralResponse, for use from coroutines.
 */
package com.pb.core.analytics.referral

import com.google.gson.JsonObject
import com.pb.core.analytics.referral.model.ReferralResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReferralApiService {
    @POST("utility/shortLink")
    @Headers("content-type: application/json")
    suspend fun getReferralSortLink(@Body body: JsonObject?): Response<ReferralResponse>
}
