/*
 * View model keeping whether a payment succeeded, restored from a saved Bundle, where a missing
 * key reads as false, matching the default.
 */
package app.flow

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM

class PaymentResultVM(application: Application) : BaseVM(application) {
    var isPaymentSuccess: Boolean = false

    override fun onRestoreState(savedState: Bundle?) {
        savedState?.apply {
            isPaymentSuccess = getBoolean("IS_PAYMENT_SUCCESS")
        }
    }
}
