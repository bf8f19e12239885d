package app.auth2

import app.session.prefs.UserPrefs
import okhttp3.Interceptor
import okhttp3.Response
import security.ApiShieldConfig
import org.json.JSONObject

/**
 * Interceptor for adding a signed pass token in request header, with the SSO token as authentication strategy
 * when the request sets none.
 */
class AuthStrategyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val passTokenHeader = request.header("pb-pass-token")
        // A request that already has a non-empty pb-pass-token header goes to chain.a unchanged,
        // without signing again.
        if (passTokenHeader != null && passTokenHeader.isNotEmpty()) {
            return chain.proceed(request)
        }
        val method = request.method
        val route = request.url.toString()
        var authenticationStrategy = JSONObject()
        val authenticationStrategyHeader = request.header("authentication-strategy")
        // With no header, the stored bureauAuthCode3 is used if it is not blank. Otherwise "{}" is
        // signed.
        if (authenticationStrategyHeader.isNullOrEmpty()) {

            val userPrefs = UserPrefs
            if (!userPrefs.bureauAuthCode.isNullOrBlank()) {
                authenticationStrategy.put("ssoTokenAuthenticationStrategy", userPrefs.bureauAuthCode)
            }
        } else {
            authenticationStrategy = JSONObject(authenticationStrategyHeader)
        }
        val requestBuilder = request.newBuilder()
        requestBuilder.removeHeader("authentication-strategy")
        // The request is signed only when ApiShieldConfig is enabled, the only case its token is sent.
        if (ApiShieldConfig.isEnabled()) {
            val token = RouteAuthSigner.signRequest(method, route, authenticationStrategy.toString())
            requestBuilder.addHeader("pb-pass-token", token)
        }
        return chain.proceed(requestBuilder.build())
    }
}
