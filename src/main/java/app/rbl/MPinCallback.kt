/*
 * Forwards MPIN creation results to JavaScript; an invalid OTP sends its message under the
 * rblMpinInvalidPin event.
 */
package app.rbl

import app.telladex.CreateMpinHost
import com.jalsania.rentaria.ui.RentaRiaActivity

class MPinCallback(private val activity: RentaRiaActivity) : CreateMpinHost.CreateMpinListener {

    override fun onInvalidOtp(message: String) {
        activity.emitToJs("rblMpinInvalidPin", message)
    }

    override fun createMpinSuccess() {
        activity.emitToJs("rblCreateMpinSuccess", "")
    }

}
