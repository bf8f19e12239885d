package `in`.pelravex.common.crash.api

import app.image.upload.BucketKeyRequest
import app.image.upload.BucketKeyResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Crash reports: the stack trace's bucket key goes to the SDK's auth API. */
interface ReportApi {
    @POST("crash/report")
    fun sendCrashReport(@Body request: BucketKeyRequest): Call<BucketKeyResponse>
}
