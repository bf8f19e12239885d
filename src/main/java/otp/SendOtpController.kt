package otp

import android.content.Context
import app.session.prefs.VisitIdPrefs
import app.sso.SsoCallback
import app.sso.SsoResponseHandler
import app.sync2.AccountSyncer
import com.calralia.paisabazar.calvafen.model.v1.VisitData
import com.pb.core.network.ServiceFactory
import connectivity.ConnectivityInterceptor
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.OtpRequest
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.network.SsoApiService

/**
 * Asks SSO to send an OTP to a mobile number; the result reaches [callback] as a
 * "/SSOSP/api/v1/customer/otp" response.
 */
class SendOtpController(private val context: Context, private val callback: SsoCallback) {

    fun sendOtp(mobile: String, showLoader: Boolean) {
        val configuration = AccountSyncer.getInstance().token as Configuration
        val request = OtpRequest()
        request.mobileNo = mobile
        request.visitId = VisitIdPrefs.absoluteVisitId
        val ssoRequest = SSORequest(false, request, "/SSOSP/api/v1/customer/otp", VisitData::class.java, context, showLoader)
        val service = ServiceFactory.createService(configuration.baseUrl, SsoApiService::class.java, null, ConnectivityInterceptor(context))
        val handler = SsoResponseHandler(ssoRequest, callback)
        handler.showLoader(context, showLoader)
        service.createOtp(ssoRequest.header ?: HashMap(), request).enqueue(handler)
    }
}
