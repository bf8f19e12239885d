/*
 * Singleton view for a CreditLinePresenter. It passes three success callbacks to an optional
 * listener: user validation, the transaction-check response, and on-us debit validation with its
 * reference id. It has no failure callbacks of its own, so errors reach the screen only through
 * the inherited delegate.
 */
package app.telladex

import com.melveren.models.response.creditline.CLTranCheckResponse
import com.melveren.presenter.CreditLinePresenter
import com.melveren.view.CreditLineView

object CreditLineBridge : MvpViewDelegate(), CreditLineView, org.koin.core.component.KoinComponent {

    val presenter = CreditLinePresenter(this)

    var listener: CreditLineListener? = null

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    /**
     * The reference id is passed on unchanged.
     */
    override fun validateOnusDebitSuccess(refId: String) {
        this.listener?.validateOnusDebitSuccess(refId)
    }

    override fun validateTransactionCheckSuccess(transactionResponse: CLTranCheckResponse) {
        this.listener?.validateTransactionCheckSuccess(transactionResponse)
    }

    override fun validateUserSuccess() {
        this.listener?.validateUserSuccess()
    }

    interface CreditLineListener {
        fun validateOnusDebitSuccess(refId: String)
        fun validateTransactionCheckSuccess(transactionResponse: CLTranCheckResponse)
        fun validateUserSuccess()
    }
}
