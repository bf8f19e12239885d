/*
 * Singleton that serves as the view for a CardControlPresenter and passes each presenter callback
 * on to a single replaceable listener. A screen sets listener to receive card-switch, spend-limit,
 * OTP and error events. It sets the inherited delegate to handle progress, session and generic
 * errors. The presenter is built with this object as its view the first time the object is used.
 * While listener is null, every callback is dropped without notice. Koin lookups resolve against
 * the global Koin context.
 */
package app.telladex

import com.melveren.models.response.CardManageOption
import com.melveren.models.response.cardcontrol.CardSwitchStatus
import com.melveren.models.response.cardcontrol.EmbosserRestSpendUpdateResponseNew
import com.melveren.presenter.CardControlPresenter
import com.melveren.utils.constants.IConstants
import com.melveren.view.CardControlView

object CardControlBridge : MvpViewDelegate(), CardControlView, org.koin.core.component.KoinComponent {

    /**
     * Created once, together with the object, and keeps this bridge as its view for the life of
     * the process.
     */
    val presenter = CardControlPresenter(this)

    /**
     * Only one listener at a time; assigning a new one replaces the old, and assigning null mutes
     * all card-control events.
     */
    var listener: CardControlListener? = null

    override fun cardControlError(cardControlError: IConstants.CardControlError) {
        this.listener?.cardControlError(cardControlError)
    }

    /**
     * Uses the process-wide Koin container instead of a scoped one.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun onCardSwitchStatusSuccess(cardSwitchStatus: CardSwitchStatus) {
        this.listener?.onCardSwitchStatusSuccess(cardSwitchStatus)
    }

    override fun onEmbosserRestSpendEnquirySuccess(cardManageOptions: CardManageOption) {
        this.listener?.onEmbosserRestSpendEnquirySuccess(cardManageOptions)
    }

    // The presenter hands the spend enquiry's switches and limits here; they go on as the enquiry's answer.
    override fun onGetCardSwitchStatusSuccess(option: CardManageOption?) {
        // A null option is dropped without any listener call. A non-null one reaches the same
        // listener method as onEmbosserRestSpendEnquirySuccess.
        option?.let { this.listener?.onEmbosserRestSpendEnquirySuccess(it) }
    }

    override fun onSetCardLimitSuccess(embosserRestSpendUpdateResponse: EmbosserRestSpendUpdateResponseNew) {
        // The presenter's onSetCardLimitSuccess reaches the listener as onCardLimitUpdated, which
        // is a separate callback from setCardLimitSuccess.
        this.listener?.onCardLimitUpdated(embosserRestSpendUpdateResponse)
    }

    override fun onSwitchChangeSuccess() {
        this.listener?.onSwitchChangeSuccess()
    }

    override fun resendOTPSuccess() {
        this.listener?.resendOTPSuccess()
    }

    override fun setCardLimitSuccess() {
        this.listener?.setCardLimitSuccess()
    }

    override fun showOTPScreen() {
        this.listener?.showOTPScreen()
    }

    /**
     * showOTPScreen and showOtpScreen are separate callbacks, and each is forwarded to its own
     * listener method of the same name.
     */
    override fun showOtpScreen() {
        this.listener?.showOtpScreen()
    }

    /**
     * Has no method for onGetCardSwitchStatusSuccess, because that event is reported through
     * onEmbosserRestSpendEnquirySuccess.
     */
    interface CardControlListener {
        fun onCardLimitUpdated(embosserRestSpendUpdateResponse: EmbosserRestSpendUpdateResponseNew)
        fun cardControlError(cardControlError: IConstants.CardControlError)
        fun onCardSwitchStatusSuccess(cardSwitchStatus: CardSwitchStatus)
        fun onEmbosserRestSpendEnquirySuccess(cardManageOptions: CardManageOption)
        fun onSwitchChangeSuccess()
        fun resendOTPSuccess()
        fun setCardLimitSuccess()
        fun showOTPScreen()
        fun showOtpScreen()
    }
}
