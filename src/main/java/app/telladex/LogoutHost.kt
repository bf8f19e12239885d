/*
 * Singleton LogoutView that hands LogoutPresenter its own reference and passes each logout or
 * session-extension result, with the error message on failure, to whichever listener is set.
 */
package app.telladex

import com.melveren.presenter.LogoutPresenter
import com.melveren.view.LogoutView
import org.koin.core.component.KoinComponent

object LogoutHost : MvpViewDelegate(), LogoutView, KoinComponent {

    val presenter = LogoutPresenter(this)
    /**
     * This is a single slot: assigning a new listener replaces the old one, and a null listener
     * silently discards results.
     */
    var listener: LogoutListener? = null

    interface LogoutListener {
        fun onLogoutSuccess()
        fun onLogoutFail(error: String)
        fun onSessionExtendSuccess()
        fun onSessionExtendFail(error: String)
    }

    override fun onLogoutSuccess() {
        listener?.onLogoutSuccess()
    }

    override fun onLogoutFail(message: String) {
        listener?.onLogoutFail(message)
    }

    override fun onSessionExtendSuccess() {
        listener?.onSessionExtendSuccess()
    }

    override fun onSessionExtendFail(message: String) {
        listener?.onSessionExtendFail(message)
    }
}
