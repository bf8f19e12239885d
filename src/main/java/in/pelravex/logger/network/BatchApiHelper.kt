/*
 * Sends batch requests to the log API and maps each outcome onto a BaseResponseCallback. sendBatch
 * builds a BatchLogApi from ApiClient's lazily created Retrofit and enqueues the call with a
 * BatchCallback. The callback classifies network failures, application status and HTTP codes. It
 * hands rate-limited and server-error responses to a BatchSendRunnable on a background executor
 * and reports every other outcome through onSuccess, onFail or onError. The singleton and its
 * shared cache map are created together on first access.
 */
package `in`.pelravex.logger.network

import android.os.AsyncTask
import app.network2.BatchSendRunnable
import `in`.pelravex.common.model.request.BatchRequest
import `in`.pelravex.common.model.response.StatusMessageResponse
import `in`.pelravex.common.network.BaseResponseCallback
import `in`.pelravex.common.utils.CommonUtil
import `in`.pelravex.logger.Logger
import `in`.pelravex.logger.network.api.BatchLogApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

class BatchApiHelper private constructor() {

    companion object {
        @Volatile
        private var instance: BatchApiHelper? = null
        @Volatile
        private var cache: MutableMap<String, Int>? = null

        @JvmStatic
        @get:Synchronized
        val logApi: BatchApiHelper
            get() {
                if (instance == null) {
                    synchronized(BatchApiHelper::class.java) {
                        if (instance == null) {
                            instance = BatchApiHelper()
                            // The cache map is created only together with the instance, so
                            // getCache returns null until logApi has been read once.
                            cache = HashMap()
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        fun getCache(): MutableMap<String, Int>? {
            return cache
        }
    }

    private val logger: Logger = Logger.getLogger("BatchApiHelper")

    fun <T> sendBatch(
        url: String,
        request: BatchRequest<T>,
        logPrefix: String,
        listener: BaseResponseCallback
    ) {
        // A new service proxy is created for each call. request.id travels as its own argument,
        // and url doubles as the callback's requestTag.
        ApiClient.getClient().dataRetrofit.value.create(BatchLogApi::class.java)
            .postBatch(url, request, request.id)
            .enqueue(BatchCallback<T>(url, logPrefix, request, listener))
    }

    inner class BatchCallback<T> constructor(
        private val requestTag: String,
        private val logPrefix: String,
        private val request: BatchRequest<T>,
        private val listener: BaseResponseCallback
    ) : Callback<StatusMessageResponse> {
        override fun onFailure(call: Call<StatusMessageResponse>, throwable: Throwable) {
            // Every transport failure, whether a timeout or not, ends in onError after logging.
            if (throwable is SocketTimeoutException) {
                logger.error("$logPrefix Network Timeout")
            } else {
                logger.error(
                    "$logPrefix Failure Message",
                    CommonUtil.parseFailureResponse(throwable.message)
                )
            }
            listener.onError()
        }

        override fun onResponse(call: Call<StatusMessageResponse>, response: Response<StatusMessageResponse>) {
            if (response.isSuccessful) {
                val data = response.body()
                if (data != null) {
                    val status = data.status
                    // Only a 2xx body whose status is exactly OK counts as success. A missing or
                    // different status, or a null body, calls onFail.
                    if (status != null && status == "OK") {
                        listener.onSuccess()
                    } else {
                        listener.onFail()
                        logger.error("Status", status)
                        logger.error("Message", data.message)
                    }
                } else {
                    listener.onFail()
                    logger.error("$logPrefix Response is null")
                }
            } else {
                val errorBody = response.errorBody()
                val responseMessage = response.raw().message
                val errorMessage = CommonUtil.errorMessage(errorBody, responseMessage)
                // The code only picks the log text here; the listener outcome is decided below.
                when (response.raw().code) {
                    401 -> logger.error("$logPrefix Failed Authentication", errorMessage)
                    403 -> logger.error("$logPrefix Failed Authorization", errorMessage)
                    404 -> logger.error("$logPrefix Endpoint not found on the server")
                    429 -> logger.error("$logPrefix Rate Limit", errorMessage)
                    else -> logger.error("$logPrefix Error Message", errorMessage)
                }
                val responseCode = response.raw().code
                // For example, a 429 or 503 goes to BatchSendRunnable on AsyncTask's default
                // serial executor along with this helper, the tag and the request, and the
                // listener is not called here. A 401, 403 or 404 calls onError.
                if (responseCode == 429 || responseCode >= 500) {
                    AsyncTask.execute(BatchSendRunnable(this@BatchApiHelper, logPrefix, listener, requestTag, request))
                } else listener.onError()
            }
        }
    }

}
