package `in`.pelravex.common.create.api

import `in`.pelravex.common.create.model.request.FcmRequest
import `in`.pelravex.common.model.response.StatusMessageResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Token service of the SDK's auth API (RetrofitProvider.tokenApiService). */
interface TokenApiService {
    /**
     * Sends the device's FCM token (ApiHelper.postFcmToken, RetryRequestTask's resend). The tree
     * names no path for it: "fcm/token" is assumed.
     */
    @POST("fcm/token")
    fun sendFcmToken(@Body request: FcmRequest): Call<StatusMessageResponse>
}
