package com.calralia.base.controler

import android.content.Context
import app.session.prefs.VisitIdPrefs
import app.sso.SsoCallback
import app.sso.SsoResponseHandler
import app.sync2.AccountSyncer
import com.calralia.paisabazar.calvafen.model.v1.VisitData
import com.pb.core.network.ServiceFactory
import connectivity.ConnectivityInterceptor
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.AuthorizeRequest
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.network.SsoApiService

/**
 * Signs in with the OTP sent to a mobile number: an SSO authorize request of auth type "otp";
 * the result reaches [callback] as a "/SSOSP/api/v1/oauth/authorize" response.
 */
class VerifyOtpController(private val context: Context, private val callback: SsoCallback, val method: String) {

    fun verifyOtp(otp: String, mobile: String, showLoader: Boolean) {
        val configuration = AccountSyncer.getInstance().token as Configuration
        val request = AuthorizeRequest(configuration)
        request.authType = "otp"
        request.otp = otp
        request.mobileNo = mobile
        request.visitId = VisitIdPrefs.absoluteVisitId
        // the answer hides the loader either way: the OTP sheet shows its own at four digits, while the OTP is checked
        val ssoRequest = SSORequest(false, request, "/SSOSP/api/v1/oauth/authorize", VisitData::class.java, context, true)
        val service = ServiceFactory.createService(configuration.baseUrl, SsoApiService::class.java, null, ConnectivityInterceptor(context))
        val handler = SsoResponseHandler(ssoRequest, callback)
        handler.showLoader(context, showLoader)
        service.createAuthorizationCode(request).enqueue(handler)
    }
}
