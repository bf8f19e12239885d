/*
 * Forwards card-registration listener events to JavaScript. A device-limit error passes its
 * message as the payload, while the verification and OTP-resend notices send an empty string.
 */
package app.rbl

import app.telladex.MyCardRegistrationHost
import com.jalsania.rentaria.ui.RentaRiaActivity

class DeviceLimitCallback(private val activity: RentaRiaActivity) : MyCardRegistrationHost.MyCardRegistrationListener {
    override fun deviceLimitExceed(error: String) {
        activity.emitToJs("rblDeviceLimitExceed", error)
    }

    override fun proceedToDeviceVerification() {
        activity.emitToJs("rblProceedToDeviceVerification", "")
    }

    override fun resendOtpSuccess() {
        activity.emitToJs("rblResendOtpSuccess", "")
    }

}
