/*
 * Turns SSO callback results into ApiResult values posted to the given LiveData. An AuthResponse
 * payload becomes Success, and failures become Error carrying the status code.
 */
package app.sso

import androidx.lifecycle.MutableLiveData
import com.pb.core.network.ApiResult
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.sso.models.response.SSOResponse
import com.pb.core.utils.Logger

class SsoAuthorizeCallback(private val liveData: MutableLiveData<ApiResult<AuthResponse>>) : SsoCallback {
    override fun onFailure(response: SSOResponse?) {
        val obj = response?.response

        var statusCode = "Error"

        if (obj is AuthResponse) {

            // The also block runs only when statusCode is null, so the log is written only for the
            // fallback.
            statusCode = obj.statusCode ?: "Error".also {
                Logger.logTreeBroadcaster.info("SSoRepository:statusCode is null response:%s", response.toString())
            }

        } else if (obj is String) {
            statusCode = obj
        }

        // postValue may be called off the main thread; observers receive the latest value on the
        // main thread.
        liveData.postValue(ApiResult.Error(statusCode, Exception(statusCode)))
    }

    override fun onResponse(response: SSOResponse?) {
        response?.apply {
            val body = this.response
            if (body is AuthResponse) {
                liveData.postValue(ApiResult.Success(body))
            } else {
                liveData.postValue(ApiResult.Error("Error", Exception("Error")))
            }
        }
    }
}
