/*
 * Singleton MyCardRegistrationView whose presenter is built with this object as its view on first
 * access; each registration callback, including the device-limit error, is forwarded unchanged to
 * the current listener.
 */
package app.telladex

import com.melveren.presenter.MyCardRegistrationPresenter
import com.melveren.view.MyCardRegistrationView
import org.koin.core.component.KoinComponent

object MyCardRegistrationHost : MvpViewDelegate(), MyCardRegistrationView, KoinComponent {
    val presenter = MyCardRegistrationPresenter(this)

    var listener: MyCardRegistrationListener? = null

    interface MyCardRegistrationListener {
        fun proceedToDeviceVerification()
        fun resendOtpSuccess()
        fun deviceLimitExceed(error: String)
    }

    override fun proceedToDeviceVerification() {
        listener?.proceedToDeviceVerification()
    }

    override fun resendOtpSuccess() {
        listener?.resendOtpSuccess()
    }

    override fun deviceLimitExceed(error: String) {
        listener?.deviceLimitExceed(error)
    }
}
