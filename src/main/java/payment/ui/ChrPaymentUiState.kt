/*
 * UI state for payment token generation. The secondary constructor marks a token as generated
 * whenever a response is passed, even a null one.
 */
package payment.ui

import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse

data class ChrPaymentUiState(
    var isPaymentTokenGenerated: Boolean = false,
    var paymentTokenResponse: PaymentTokenResponse? = null
) {
    constructor(paymentTokenResponse: PaymentTokenResponse?) : this(true, paymentTokenResponse)
}
