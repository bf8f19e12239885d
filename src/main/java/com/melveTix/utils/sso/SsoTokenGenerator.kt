/*
 * Gets a bureau access token through a two-step SSO exchange. getAccessToken returns the stored
 * token if it was made less than two minutes ago and no fetch is forced. Otherwise it builds an
 * authorize request from the user and SSO preferences and calls the authorize endpoint
 * synchronously for an authorization code. It then hands that code to generateAccessToken, which
 * swaps it for a token and stores the token, its expiry and the time it was made in AppPrefs. Both
 * public fetch methods lock the same object monitor, so concurrent callers run one at a time.
 */
package com.melveTix.utils.sso

import app.sync2.AccountSyncer
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pb.core.network.ServiceFactory
import com.pb.core.models.AppJourneys
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.AuthorizeRequest
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.sso.network.SsoApiService
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.controler.network.BureauSsoApiService
import com.calralia.paisabazar.calvafen.model.SsoProductLoginRequest
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.sso2.SsoPrefs
import app.session.prefs.UserPrefs
import java.time.LocalDateTime

object SsoTokenGenerator : KoinComponent {

    /**
     * Locks the same monitor as getAccessToken; monitors are reentrant, so the nested call from
     * getAccessToken does not deadlock.
     */
    @Synchronized
    fun generateAccessToken(authorizationCode: String): String? {
        // runBlocking holds the calling thread until the suspend call returns, so the method gives
        // a plain value.
        val response =
            runBlocking {
                val ssoTokenBureauApiService: BureauSsoApiService by inject(named("SSO_TOKEN_BUREAU_API_SERVICE"))
                val request = SsoProductLoginRequest()
                request.authorizationCode = authorizationCode
                ssoTokenBureauApiService.getAccessToken(request)
            }
        return if (response.isSuccessful()) {
            // getAccessToken compares against this timestamp to decide whether the stored token is
            // still fresh.
            AppPrefs.bureauAuthCodeGenerationTime = LocalDateTime.now()
            AppPrefs.bureauAuthCodeExpiryTimeStr =
                response.body()?.response?.accessTokenExpiresAt!!
            AppPrefs.bureauAuthCode = response.body()?.response?.accessToken!!
            response.body()?.response?.accessToken
        } else {
            null
        }
    }

    @Synchronized
    fun getAccessToken(
        forceFetchToken: Boolean
    ): String? {
        // With a token made at 10:00:00, an unforced call at 10:01:30 returns the stored token; at
        // 10:02:00 isBefore is false, so a new token is fetched.
        if (!forceFetchToken && LocalDateTime.now().isBefore(
                AppPrefs.bureauAuthCodeGenerationTime.plusMinutes(
                    2
                )
            )
        ) {
            return AppPrefs.bureauAuthCode
        }

        val ssoRequest = getSsoRequest()
        val syncer = AccountSyncer.getInstance()
        // A new service is built on each fetch, using the base URL from the syncer's token cast to
        // Configuration.
        val service = ServiceFactory.createService(
            (syncer.token as Configuration).baseUrl,
            SsoApiService::class.java,
            null
        )
        val call = service.createSSOAuthorizationCode((ssoRequest.request) as AuthorizeRequest)
        val authorizationCode: String?
        try {
            val response = call.execute()

            if (response.isSuccessful()) {
                authorizationCode = response.body()?.response?.authorizationCode!!
                return generateAccessToken(authorizationCode)
            } else if (response.code() == 401) {
                val context: Context by inject()
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("GLSS_TOKEN_EXPIRED"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getSsoRequest(): SSORequest {
        val context: Context by inject()
        val request = AuthorizeRequest(AccountSyncer.getInstance().token as Configuration)
        request.mobileNo = UserPrefs.userMobile
        request.authType = "glss_token"
        request.glssToken = SsoPrefs.glssToken
        request.visitId = VisitAllocator.findVisitId(AppJourneys.HOME.journey)

        return SSORequest(
            false,
            request,
            //path
            "/SSOSP/api/v1/oauth/authorize",
            AuthResponse::class.java,
            //context
            context,
            false
        )
    }
}
