/*
 * Turns dashboard bridge results into JavaScript events on RentaRiaActivity. Most success
 * callbacks serialize their payload with a new Gson instance per call, and the card-data failure
 * passes its error string through unchanged. Two callbacks send only a nested part of their
 * response, so the JS side receives that inner object rather than the wrapper.
 */
package app.rbl

import app.telladex.DashboardBridge
import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.melveren.models.response.GetBalanceResponse
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse
import com.melveren.models.response.dashboard.DashboardResponseEntity
import com.melveren.models.response.dashboard.UCICAllCardsResponse

class DashboardCallback(private val activity: RentaRiaActivity) : DashboardBridge.DashboardListener {
    override fun cardDataSuccess(cardArrayList: List<UCICAllCardsResponse.CardArray>) {
        activity.emitToJs("rblOnCardDataSuccess", Gson().toJson(cardArrayList))
    }

    override fun cardDataFailure(error: String) {
        activity.emitToJs("rblCardDataFailure", error)
    }

    /**
     * The entity may be null, and Gson serializes null as the text "null", which is what JS then
     * receives.
     */
    override fun cardDescriptionSuccess(dashboardResponseEntity: DashboardResponseEntity?) {
        activity.emitToJs("rblOnCardDescriptionSuccess", Gson().toJson(dashboardResponseEntity))
    }

    override fun cvvSuccess(dashboardResponseEntity: DashboardResponseEntity) {
        activity.emitToJs("rblOnCvvSuccess", Gson().toJson(dashboardResponseEntity))
    }

    override fun getBalanceSuccess(getBalanceResponse: GetBalanceResponse) {
        // Only getBalanceInqResponseBody is sent, not the outer response.
        activity.emitToJs("rblGetBalanceSuccess", Gson().toJson(getBalanceResponse.getBalanceInqResponseBody))
    }

    override fun getSuccessCustomerDetails(getCustomerDetailsResponse: GetCustomerDetailsResponse) {
        activity.emitToJs("rblGetSuccessCustomerDetails", Gson().toJson(getCustomerDetailsResponse.responseCustomerDetailBody.result))
    }

    override fun availableLimitAndAmountSuccess(dashboardAvailableLimitAndAmount: DashboardAvailableLimitAndAmountResponse) {
        activity.emitToJs("rblDashboardAvailableLimitAndAmount", Gson().toJson(dashboardAvailableLimitAndAmount))
    }

}
