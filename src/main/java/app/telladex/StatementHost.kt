/*
 * Singleton StatementView that owns a TransactionPresenter and relays statement, billing-cycle,
 * document, payment-history and mini-statement results to one listener. The presenter gets this
 * object as its view when the object is first accessed, so results arrive here and are then
 * forwarded; with no listener set, they are discarded. Only one screen can listen at a time, since
 * setting listener replaces the previous one.
 */
package app.telladex

import com.melveren.helper.common.TransactionCycle
import com.melveren.models.DataForNextPage
import com.melveren.models.response.transactions.GetTransactionsResponse
import com.melveren.models.response.transactions.MiniStatementResponse
import com.melveren.models.response.transactions.ViewDocumentResponse
import com.melveren.models.response.transactions.ViewPaymentHistoryResponse
import com.melveren.presenter.TransactionPresenter
import com.melveren.view.StatementView
import org.koin.core.component.KoinComponent

import java.util.ArrayList

object StatementHost : MvpViewDelegate(), StatementView, KoinComponent {

    val presenter = TransactionPresenter(this)

    var listener: StatementListener? = null

    interface StatementListener {
        /**
         * Transactions arrive grouped into lists under string keys, along with the data needed to
         * request the next page.
         */
        fun onTransactionReceived(sortedTransactions: Map<String, ArrayList<GetTransactionsResponse.Transaction>>, dataForNextPage: DataForNextPage)
        fun onTransactionFailure(error: String)
        fun onBillingCycleDataSuccess2(billingCycles: java.util.ArrayList<TransactionCycle>)
        fun viewDocsSuccessResponse(viewDocumentResponse: ViewDocumentResponse)
        fun onViewPaymentHistorySuccessResponse(response: ViewPaymentHistoryResponse)
        fun onReceiveMiniStatement(response: MiniStatementResponse)
    }

    override fun onBillingCycleDataSuccess(
        billingCycles: java.util.ArrayList<TransactionCycle>,
        flag: Boolean
    ) {
        // The flag argument is dropped; listeners only get the cycles, through the differently
        // named onBillingCycleDataSuccess2.
        listener?.onBillingCycleDataSuccess2(billingCycles)
    }

    override fun onReceiveMiniStatement(response: MiniStatementResponse) {
        listener?.onReceiveMiniStatement(response)
    }

    override fun onTransactionReceived(
        sortedTransactions: Map<String, ArrayList<GetTransactionsResponse.Transaction>>,
        dataForNextPage: DataForNextPage
    ) {
        listener?.onTransactionReceived(sortedTransactions, dataForNextPage)
    }

    override fun onTransactionFailure(error: String) {
        listener?.onTransactionFailure(error)
    }

    override fun onViewPaymentHistorySuccessResponse(response: ViewPaymentHistoryResponse) {
        listener?.onViewPaymentHistorySuccessResponse(response)
    }

    override fun viewDocsSuccessResponse(viewDocumentResponse: ViewDocumentResponse) {
        listener?.viewDocsSuccessResponse(viewDocumentResponse)
    }
}
