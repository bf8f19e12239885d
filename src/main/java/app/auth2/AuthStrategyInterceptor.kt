package app.auth2

import app.session.prefs.UserPrefs
import c00.q_2
import c00.v_2
import c00.z_2
import config.ApiShieldConfig
import h00.f_2
import org.json.JSONObject

/**
 * Interceptor for adding a signed pass token in request header, with the SSO token as authentication strategy
 * when the request sets none.
 */
class AuthStrategyInterceptor : q_2 {
    override fun intercept(chain: q_2.a_2): z_2 {
        val chain = chain as f_2
        val request = chain.f
        val passTokenHeader = request.d.d("pb-pass-token")
        // A request that already has a non-empty pb-pass-token header goes to chain.a unchanged,
        // without signing again.
        if (passTokenHeader != null && passTokenHeader.isNotEmpty()) {
            return chain.a(request)
        }
        val method = request.c
        val route = request.b.j
        var authenticationStrategy = JSONObject()
        val authenticationStrategyHeader = request.d.d("authentication-strategy")
        // With no header, the stored bureauAuthCode3 is used if it is not blank. Otherwise "{}" is
        // signed.
        if (authenticationStrategyHeader.isNullOrEmpty()) {

            val userPrefs = UserPrefs.instance
            if (!userPrefs.bureauAuthCode3.isBlank()) {
                authenticationStrategy.put("ssoTokenAuthenticationStrategy", userPrefs.bureauAuthCode3)
            }
        } else {
            authenticationStrategy = JSONObject(authenticationStrategyHeader)
        }
        // Signing runs even when ApiShieldConfig is disabled, so its exceptions still propagate.
        // The token is only added when enabled.
        val token = RouteAuthSigner.signRequest(method, route, authenticationStrategy.toString())
        val requestBuilder = v_2.a_2(request)
        requestBuilder.c.f("authentication-strategy")
        if (ApiShieldConfig.isEnabled) {
            requestBuilder.a("pb-pass-token", token)
        }
        return chain.a(requestBuilder.b())
    }
}
