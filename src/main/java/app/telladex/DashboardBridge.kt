/*
 * Singleton view for a DashboardPresenter. It forwards card list, card description, CVV, balance,
 * available limit and customer-detail results, plus card-data failures, to an optional listener.
 * Progress and common errors take the inherited delegate path instead. Each argument is forwarded
 * as received; the only difference between view and listener is that the listener's
 * cardDescriptionSuccess accepts a nullable entity, while the view always passes a non-null one.
 * When listener is null, all results are dropped.
 */
package app.telladex

import com.melveren.models.response.GetBalanceResponse
import com.melveren.models.response.cardcontrol.GetCustomerDetailsResponse
import com.melveren.models.response.dashboard.DashboardAvailableLimitAndAmountResponse
import com.melveren.models.response.dashboard.DashboardResponseEntity
import com.melveren.models.response.dashboard.UCICAllCardsResponse
import com.melveren.presenter.DashboardPresenter
import com.melveren.view.DashboardView

object DashboardBridge : MvpViewDelegate(), DashboardView, org.koin.core.component.KoinComponent {

    /**
     * Built on first use of the object, with this bridge as its view.
     */
    val presenter = DashboardPresenter(this)

    var listener: DashboardListener? = null

    override fun availableLimitAndAmountSuccess(dashboardAvailableLimitAndAmount: DashboardAvailableLimitAndAmountResponse) {
        this.listener?.availableLimitAndAmountSuccess(dashboardAvailableLimitAndAmount)
    }

    override fun cardDataFailure(error: String) {
        this.listener?.cardDataFailure(error)
    }

    /**
     * The card list is passed on as the same list the presenter supplied.
     */
    override fun cardDataSuccess(cardArrayList: List<UCICAllCardsResponse.CardArray>) {
        this.listener?.cardDataSuccess(cardArrayList)
    }

    override fun cardDescriptionSuccess(dashboardResponseEntity: DashboardResponseEntity) {
        this.listener?.cardDescriptionSuccess(dashboardResponseEntity)
    }

    override fun cvvSuccess(dashboardResponseEntity: DashboardResponseEntity) {
        this.listener?.cvvSuccess(dashboardResponseEntity)
    }

    override fun getBalanceSuccess(getBalanceResponse: GetBalanceResponse) {
        this.listener?.getBalanceSuccess(getBalanceResponse)
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun getSuccessCustomerDetails(getCustomerDetailsResponse: GetCustomerDetailsResponse) {
        this.listener?.getSuccessCustomerDetails(getCustomerDetailsResponse)
    }

    interface DashboardListener {
        fun availableLimitAndAmountSuccess(dashboardAvailableLimitAndAmount: DashboardAvailableLimitAndAmountResponse)
        fun cardDataFailure(error: String)
        fun cardDataSuccess(cardArrayList: List<UCICAllCardsResponse.CardArray>)
        /**
         * Declared nullable even though the bridge always passes a non-null entity, so
         * implementations must still handle null.
         */
        fun cardDescriptionSuccess(dashboardResponseEntity: DashboardResponseEntity?)
        fun cvvSuccess(dashboardResponseEntity: DashboardResponseEntity)
        fun getBalanceSuccess(getBalanceResponse: GetBalanceResponse)
        fun getSuccessCustomerDetails(getCustomerDetailsResponse: GetCustomerDetailsResponse)
    }
}
