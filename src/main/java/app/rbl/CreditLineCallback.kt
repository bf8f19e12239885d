/*
 * Forwards credit-line results to JavaScript; the user-validation success event carries an empty
 * payload.
 */
package app.rbl

import app.telladex.CreditLineBridge
import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.melveren.models.response.creditline.CLTranCheckResponse

class CreditLineCallback(private val activity: RentaRiaActivity) : CreditLineBridge.CreditLineListener {
    override fun validateTransactionCheckSuccess(transactionResponse: CLTranCheckResponse) {
        // Only the nested result is serialized, not the whole response, while the onus-debit event
        // sends its reference id as a raw string.
        activity.emitToJs("rblCreditLineTransCheckSuccess",
            Gson().toJson(transactionResponse.creditLineTranCheckResponseBody.result))
    }

    override fun validateOnusDebitSuccess(refId: String) {
        activity.emitToJs("rblCreditLineOnusDebitSuccessRefId", refId)
    }

    override fun validateUserSuccess() {
        activity.emitToJs("rblCreditLineValidateUserSuccess", "")
    }

}
