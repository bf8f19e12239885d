/*
 * Sends a scanned QR value together with the stored token to the verify endpoint and reports the
 * outcome through BarcodeScanHelper. A parsed response publishes the server's status and message.
 * A failed verify call publishes false with the server message or a fixed retry text. A missing
 * network only shows a toast, and scan errors are ignored.
 */
package ui.helpers2

import android.app.Activity
import app.observers.BarcodeScanHelper
import app.observers.ScanListener
import app.sso.SsoCallback
import app.sso.SsoManager
import app.sso2.SsoPrefs
import com.jalsania.main.base.utils.MessageUtils
import com.melveTix.R
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.models.request.VerifyQrCodeRequest
import com.pb.core.sso.models.response.SSOResponse
import com.calralia.paisabazar.login.model.VerifyQrCodeResponse

class QrCodeVerifier(
        private val activity: Activity
) : ScanListener {

    override fun onScanResult(value: String, context: Activity) {
        try {
            val request = VerifyQrCodeRequest(SsoPrefs.glssToken, value)
            // onFailure's second branch matches this same path string as the response type.
            val ssoRequest = SSORequest(true, request, "/SSOSP/api/v1/qrCode/verify", VerifyQrCodeResponse::class.java, context, true)
            SsoManager.getInstance().requestQrVerify(ssoRequest, object : SsoCallback {
                override fun onResponse(ssoResponse: SSOResponse) {
                    // A response that is not a VerifyQrCodeResponse, such as an empty body, is
                    // handled as a failure.
                    val response = ssoResponse.response as? VerifyQrCodeResponse ?: return onFailure(ssoResponse)
                    // The result goes to the context the request carried, cast to Activity.
                    BarcodeScanHelper.getInstance().publishScanResult(response.status, response.statusMessage, ssoResponse.request.context as Activity)

                }

                override fun onFailure(ssoResponse: SSOResponse) {
                    // Failure types other than these two produce no feedback.
                    when (ssoResponse.type) {
                        "noNetworkError" -> MessageUtils.showToastShort(activity, activity.getString(R.string.no_internet_connection))

                        "/SSOSP/api/v1/qrCode/verify" -> {
                            val response = ssoResponse.response
                            val msg: String = if (response is VerifyQrCodeResponse) response.statusMessage else "Something went wrong, retry"
                            BarcodeScanHelper.getInstance().publishScanResult(false, msg, ssoResponse.request.context as Activity)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown while building or sending the request are only logged.
            e.printStackTrace()
        }
    }

    override fun onScanError(value: String, context: Activity) {

    }


}
