/*
 * Singleton view for CreateMPinPresenter that relays its results to one optional listener;
 * invalidOTP is forwarded as onInvalidOtp, and calls made while listener is null are dropped.
 */
package app.telladex

import com.melveren.presenter.CreateMPinPresenter
import com.melveren.view.CreateMpinView
import org.koin.core.component.KoinComponent

object CreateMpinHost : MvpViewDelegate(), CreateMpinView, KoinComponent {
    val presenter = CreateMPinPresenter(this)

    var listener: CreateMpinListener? = null

    interface CreateMpinListener {
        fun createMpinSuccess()
        fun onInvalidOtp(error: String)
    }

    override fun createMpinSuccess() {
        listener?.createMpinSuccess()
    }

    override fun invalidOTP(message: String) {
        listener?.onInvalidOtp(message)
    }
}
