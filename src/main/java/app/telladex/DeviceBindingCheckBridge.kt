/*
 * Singleton view for a DeviceBindingCheckPresenter that forwards device-binding events to an
 * optional listener. These are success, failure with a message, timeout, OTP generation, missing
 * permissions and a request to send an SMS. The listener carries out the visible steps, such as
 * requesting permissions or sending the SMS. The bridge itself only relays the calls. Common view
 * calls go to the inherited delegate.
 */
package app.telladex

import com.melveren.presenter.DeviceBindingCheckPresenter
import com.melveren.view.DeviceBindingCheckView

object DeviceBindingCheckBridge : MvpViewDelegate(), DeviceBindingCheckView, org.koin.core.component.KoinComponent {

    val presenter = DeviceBindingCheckPresenter(this)

    var listener: DeviceBindingCheckListener? = null

    override fun deviceBindCheckFailure(errorMessage: String) {
        this.listener?.deviceBindCheckFailure(errorMessage)
    }

    override fun deviceBindCheckSuccess() {
        this.listener?.deviceBindCheckSuccess()
    }

    override fun deviceBindingTimedOut() {
        this.listener?.deviceBindingTimedOut()
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    /**
     * The list of permissions still needed is handed on as received.
     */
    override fun onInsufficientPermissions(requiredPermissions: ArrayList<String>) {
        this.listener?.onInsufficientPermissions(requiredPermissions)
    }

    override fun otpGeneratedSuccessfully() {
        this.listener?.otpGeneratedSuccessfully()
    }

    /**
     * The message text and the target number go to the listener in the same order; this bridge
     * sends nothing itself.
     */
    override fun sendSMSText(messageText: String, vmnNumber: String) {
        this.listener?.sendSMSText(messageText, vmnNumber)
    }

    interface DeviceBindingCheckListener {
        fun deviceBindCheckFailure(errorMessage: String)
        fun deviceBindCheckSuccess()
        fun deviceBindingTimedOut()
        fun onInsufficientPermissions(requiredPermissions: ArrayList<String>)
        fun otpGeneratedSuccessfully()
        fun sendSMSText(messageText: String, vmnNumber: String)
    }
}
