/*
 * Implements TokenAuthenticator's token fetch and request signing for bureau calls. fetchToken
 * synchronously obtains a new SSO access token. signRequest puts a token on a copy of a request
 * and, where needed, regenerates the request's pass token.
 */
package com.calralia.paisabazar.calvafen.controler.network

import app.auth.TokenAuthenticator
import com.pb.core.apishield.RouteNotExistsException
import com.pb.core.network.BaseResponse
import com.melveTix.utils.sso.SsoTokenGenerator
import com.calralia.paisabazar.calvafen.model.SsoProductLoginResponse
import security.ApiShieldConfig
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import app.auth2.RouteAuthSigner

object BureauAuthenticator : TokenAuthenticator<BaseResponse<SsoProductLoginResponse.SSOProductLogin>>() {

    // Blocks the calling thread until a fresh SSO token has been generated
    @Throws(InterruptedException::class)
    override fun fetchToken(): String? {
        var newToken: String? = null
        // runBlocking bridges the suspend generator to this synchronous override, and a null from
        // the generator is returned as is.
        runBlocking {
            newToken = SsoTokenGenerator.getAccessToken(true)
        }
        return newToken
    }

    @Throws(RouteNotExistsException::class, JSONException::class)
    override fun signRequest(request: Request, token: String): Request {
        // header() replaces any remaining values, so only the new token is sent.
        val newRequest = request.newBuilder().apply {
            removeHeader("pb-access-token")
            header("pb-access-token", token)
        }.build()

        // The pass token is regenerated only when the original request carried a non-empty one and
        // ApiShield is enabled. Its signed payload embeds the token, as in
        // {"ssoTokenAuthenticationStrategy":"<token>"}, together with the method and full URL, so
        // the pass token changes whenever the token does.
        if (!request.headers["pb-pass-token"].isNullOrEmpty() && ApiShieldConfig.isEnabled()) {
            val authPayload = JSONObject()
            authPayload.put("ssoTokenAuthenticationStrategy", token)
            val passToken = RouteAuthSigner.signRequest(
                request.method,
                request.url.toString(),
                authPayload.toString()
            )
            return newRequest.newBuilder().apply {
                removeHeader("pb-pass-token")
                addHeader("pb-pass-token", passToken)
            }.build()
        } else {
            return newRequest
        }
    }
}
