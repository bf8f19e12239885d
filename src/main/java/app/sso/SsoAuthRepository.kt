package app.sso

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.session.prefs.VisitIdPrefs
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import com.pb.core.network.ApiResult
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.AuthorizeRequest
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.sso.models.response.SSOResponse
import com.pb.core.sso.network.SsoApiService
import com.pb.core.network.ServiceFactory
import connectivity.ConnectivityInterceptor

/**
 * Sends SSO authorize calls and delivers each result through a new MutableLiveData per call.
 */
class SsoAuthRepository(private val application: Application) {

    companion object {
        @Volatile
        var instance: SsoAuthRepository? = null

        /** The shared repository (PbLoginVMDefinition hands it to PbLoginVM), made on first use. */
        @JvmStatic
        fun getInstance(application: Application): SsoAuthRepository =
            instance ?: synchronized(this) { instance ?: SsoAuthRepository(application).also { instance = it } }


        /**
         * Authorize user with access token
         */
        @JvmStatic
        fun authorizeWithSocial(
            repository: SsoAuthRepository,
            configuration: Configuration,
            idToken: String, socialProvider: String?, socialProviderId: String, authType: String?, context: Context
        ): MutableLiveData<ApiResult<AuthResponse>> {
            val request = AuthorizeRequest(configuration)
            request.authType = authType
            request.socialProvider = socialProvider
            request.socialToken = idToken
            request.socialProviderId = socialProviderId
            // Social sign-in always asks for the loader (showLoader = true).
            return repository.authorize(request, configuration, context, true)
        }
    }

    class AuthorizeCallback(private val liveData: MutableLiveData<ApiResult<AuthResponse>>) : SsoCallback {
        /**
         * A status string comes from AuthResponse.statusCode or a String payload. A null or other
         * payload gives "Error". The same text is used as the exception message.
         */
        override fun onFailure(response: SSOResponse?) {
            val obj = response?.response
            var statusCode = "Error"
            if (obj is AuthResponse) {
                statusCode = obj.statusCode ?: "Error"

            } else if (obj is String) {
                statusCode = obj
            }
            liveData.value = ApiResult.Error(statusCode, Exception(statusCode))
        }

        override fun onResponse(response: SSOResponse?) {
            // A null response delivers nothing. A payload that is not an AuthResponse, such as
            // the empty text of an empty body, delivers an error.
            response?.apply {
                val body = this.response
                liveData.value = if (body is AuthResponse) ApiResult.Success(body) else ApiResult.Error("Error", Exception("Error"))
            }
        }
    }

    /**
     * Create authorize code
     *
     * @param request Authorize code request (not nullable)
     * @param configuration Configuration configuration for the specific App
     * @param context Android context
     * @param showLoader Pass true if want to show the loader.
     */
    fun authorize(
        request: AuthorizeRequest,
        configuration: Configuration,
        context: Context,
        showLoader: Boolean
    ): MutableLiveData<ApiResult<AuthResponse>> {
        val liveData = MutableLiveData<ApiResult<AuthResponse>>()
        val ssoRequest = SSORequest(
            false,
            request,
            "/SSOSP/api/v1/oauth/authorize",
            AuthResponse::class.java,
            context,
            showLoader
        )
        // The visit id is only filled when it is missing. The HOME journey's id is tried first,
        // then the stored absoluteVisitId.
        if (request.visitId.isNullOrEmpty()) {
            val visitMap = VisitMap
            val appJourney = AppJourneys.HOME
            var visitId = visitMap.getVisitId(appJourney.journey.hashCode())
            if (visitId == null) {
                visitId = visitMap.getVisitId(appJourney.journey.hashCode())
                if (visitId == null) {
                    visitId = VisitIdPrefs.absoluteVisitId
                }
            }
            request.visitId = visitId
        }
        val call = createSsoService(configuration).createAuthorizationCode(ssoRequest.request as AuthorizeRequest)
        val callback = SsoResponseHandler(ssoRequest, AuthorizeCallback(liveData))
        // Loader handling uses the request's context and flag before call.enqueue. The LiveData is returned
        // right away, and results arrive later through AuthorizeCallback.
        callback.showLoader(ssoRequest.context, ssoRequest.showLoader)
        call.enqueue(callback)
        return liveData
    }

    fun createSsoService(configuration: Configuration): SsoApiService {
        // A new service is created for each call, using configuration.baseUrl and the application
        // context.
        return ServiceFactory.createService(
            configuration.baseUrl, SsoApiService::class.java, null, ConnectivityInterceptor(application.applicationContext)
        )
    }
}
