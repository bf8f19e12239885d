/*
 * Forwards card PIN change outcomes to the activity's JavaScript layer. A failure sends the
 * CardPinError constant's name, while the success, OTP-step and OTP-resend notices send an empty
 * payload.
 */
package app.rbl

import app.telladex.ChangeCardPinBridge
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.melveren.utils.constants.IConstants

class CardPinCallback(private val activity: RentaRiaActivity) : ChangeCardPinBridge.ChangeCardPinListener {
    override fun changePinError(cardPinError: IConstants.CardPinError) {
        activity.emitToJs("rblChangePinError", cardPinError.name)
    }

    override fun changePinSuccess() {
        activity.emitToJs("rblChangePinSuccess", "")
    }

    override fun proceedToOtpVerification() {
        activity.emitToJs("rblProceedToOtpVerification", "")
    }

    override fun resendOtpSuccessForCardPin() {
        activity.emitToJs("rblResendOtpSuccessForCardPin", "")
    }

}
