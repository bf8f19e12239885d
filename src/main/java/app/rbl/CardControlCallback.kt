/*
 * Relays card-control results from the bridge listener to the JavaScript side of RentaRiaActivity
 * as named events. Error callbacks send the enum constant's name. Callbacks with a response object
 * send it as JSON, using a new Gson instance per call, and callbacks without data send an empty
 * string. The event names are what the JS listeners match on, so a renamed string no longer
 * reaches a handler listening for the old name.
 */
package app.rbl

import app.telladex.CardControlBridge
import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.melveren.models.response.CardManageOption
import com.melveren.models.response.cardcontrol.CardSwitchStatus
import com.melveren.models.response.cardcontrol.EmbosserRestSpendUpdateResponseNew
import com.melveren.utils.constants.IConstants

class CardControlCallback(private val activity: RentaRiaActivity) : CardControlBridge.CardControlListener {
    override fun cardControlError(cardControlError: IConstants.CardControlError) {
        activity.emitToJs("rblCardControlError", cardControlError.name)
    }

    override fun onCardSwitchStatusSuccess(cardSwitchStatus: CardSwitchStatus) {
        activity.emitToJs("rblCardSwitchStatus", Gson().toJson(cardSwitchStatus))
    }

    override fun onEmbosserRestSpendEnquirySuccess(cardManageOptions: CardManageOption) {
        activity.emitToJs("rblOnEmbosserRestSpendEnquirySuccess", Gson().toJson(cardManageOptions))
    }

    override fun onCardLimitUpdated(embosserRestSpendUpdateResponse: EmbosserRestSpendUpdateResponseNew) {
        activity.emitToJs("rblOnSetCardLimitSuccessNew", Gson().toJson(embosserRestSpendUpdateResponse))
    }

    override fun onSwitchChangeSuccess() {
        activity.emitToJs("rblSwitchChangeSuccess", "")
    }

    override fun resendOTPSuccess() {
        activity.emitToJs("rblResendOTPSuccess", "")
    }

    override fun setCardLimitSuccess() {
        activity.emitToJs("rblCardLimitSuccess", "")
    }

    override fun showOTPScreen() {
        activity.emitToJs("rblShowOTPScreen", "")
    }

    /**
     * showOTPScreen and showOtpScreen are separate listener methods and emit distinct events that
     * differ only in letter case.
     */
    override fun showOtpScreen() {
        activity.emitToJs("rblShowOtpScreen", "")
    }

}
