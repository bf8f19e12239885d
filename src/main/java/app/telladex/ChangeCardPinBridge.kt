/*
 * Singleton view for a ChangeCardPinPresenter. It forwards PIN-change errors, success, the step to
 * OTP verification and OTP resend success to an optional listener, unchanged and under the same
 * names. Progress, session and generic errors go to the inherited delegate. With no listener set,
 * these events are lost.
 */
package app.telladex

import com.melveren.presenter.ChangeCardPinPresenter
import com.melveren.utils.constants.IConstants
import com.melveren.view.ChangeCardPinView

object ChangeCardPinBridge : MvpViewDelegate(), ChangeCardPinView, org.koin.core.component.KoinComponent {

    /**
     * Built with this object as its view when the object is first used.
     */
    val presenter = ChangeCardPinPresenter(this)

    var listener: ChangeCardPinListener? = null

    override fun changePinError(cardPinError: IConstants.CardPinError) {
        this.listener?.changePinError(cardPinError)
    }

    override fun changePinSuccess() {
        this.listener?.changePinSuccess()
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun proceedToOtpVerification() {
        this.listener?.proceedToOtpVerification()
    }

    override fun resendOtpSuccessForCardPin() {
        this.listener?.resendOtpSuccessForCardPin()
    }

    interface ChangeCardPinListener {
        fun changePinError(cardPinError: IConstants.CardPinError)
        fun changePinSuccess()
        fun proceedToOtpVerification()
        fun resendOtpSuccessForCardPin()
    }
}
