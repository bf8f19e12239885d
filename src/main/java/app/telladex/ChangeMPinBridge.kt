/*
 * Singleton view for a ChangeMPinPresenter. It passes MPIN errors, success with its response, and
 * failure with display text to an optional listener, keeping each argument as received. Common
 * view calls go to the inherited delegate. If listener is null when the presenter answers, the
 * result is discarded.
 */
package app.telladex

import com.melveren.models.response.cardcontrol.MPinChangeResponse
import com.melveren.presenter.ChangeMPinPresenter
import com.melveren.utils.constants.IConstants
import com.melveren.view.ChangeMPinView

object ChangeMPinBridge : MvpViewDelegate(), ChangeMPinView, org.koin.core.component.KoinComponent {

    /**
     * Created once and bound to this object as its view.
     */
    val presenter = ChangeMPinPresenter(this)

    var listener: ChangeMPinListener? = null

    override fun changeMPinError(error: IConstants.MPinError) {
        this.listener?.changeMPinError(error)
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    override fun onMPinChanged(response: MPinChangeResponse) {
        this.listener?.onMPinChanged(response)
    }

    override fun onMPinChangedFailed(displayText: String) {
        this.listener?.onMPinChangedFailed(displayText)
    }

    interface ChangeMPinListener {
        fun changeMPinError(error: IConstants.MPinError)
        fun onMPinChanged(response: MPinChangeResponse)
        fun onMPinChangedFailed(displayText: String)
    }
}
