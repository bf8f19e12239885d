/*
 * Singleton view for a LoginPresenter. It forwards login success, failure, the step to device
 * verification, the registration screen and the already-logged-in case to an optional listener.
 * Common view calls go to the inherited delegate. With listener unset, login results are dropped.
 */
package app.telladex

import com.melveren.presenter.LoginPresenter
import com.melveren.view.LoginView

object LoginBridge : MvpViewDelegate(), LoginView, org.koin.core.component.KoinComponent {

    val presenter = LoginPresenter(this)

    var listener: LoginListener? = null

    /**
     * The extra argument is discarded, so the listener's onAlreadyLoggedIn receives only the
     * message.
     */
    override fun alreadyLoggedIn(message: String, extra: String?) {
        this.listener?.onAlreadyLoggedIn(message)
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun loginFailure(errorMessage: String) {
        this.listener?.loginFailure(errorMessage)
    }

    override fun loginSuccess() {
        this.listener?.loginSuccess()
    }

    override fun proceedToDeviceVerification() {
        this.listener?.proceedToDeviceVerification()
    }

    override fun showRegistrationScreen(displayText: String) {
        this.listener?.showRegistrationScreen(displayText)
    }

    interface LoginListener {
        fun onAlreadyLoggedIn(message: String)
        fun loginFailure(errorMessage: String)
        fun loginSuccess()
        fun proceedToDeviceVerification()
        fun showRegistrationScreen(displayText: String)
    }
}
