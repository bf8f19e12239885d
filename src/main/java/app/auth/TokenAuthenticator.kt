/*
 * Base OkHttp authenticator that answers an auth challenge by fetching a fresh token from the
 * subclass and returning the rejected request re-signed with it. authenticate calls fetchToken and
 * then signRequest, and returns null to give up when retries pile up, when the token is null or
 * when either step throws.
 */
package app.auth

import android.util.Log
import okhttp3.Route
import okhttp3.Request
import okhttp3.Response
import com.pb.core.apishield.RouteNotExistsException
import org.json.JSONException

abstract class TokenAuthenticator<T>: okhttp3.Authenticator, org.koin.core.component.KoinComponent {
    /**
     * Returns the request signed with the given token
     */
    @Throws(RouteNotExistsException::class, JSONException::class)
    abstract fun signRequest(request: Request, token: String): Request
    @Throws(InterruptedException::class)
    abstract fun fetchToken(): String?

    override fun authenticate(route: Route?, response: Response): Request? {
        val responseCount = response.priorResponseCount()
        // Counts 0, 1 and 2 pass, so at most three re-signed attempts follow the first rejected
        // response, and the fourth rejection gets null.
        if (responseCount <= 2) {
            try {
                // Get accessToken
                val token = fetchToken()
                return token?.let {
                    signRequest(response.request, token)
                }
            } catch (t: Throwable) {
                Log.e("Authenticator", "Failed to re-sign request", t)
            }
        }
        return null
    }

    private fun Response.priorResponseCount(): Int {
        var result = 0
        var response = priorResponse
        while (response != null) {
            result++
            response = response.priorResponse
        }
        return result
    }

}
