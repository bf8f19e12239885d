/*
 * Base for the presenter bridges. It implements the shared BaseMVPView calls by passing each one
 * to a replaceable delegate, usually the screen currently shown. All of them are final, so no
 * bridge can change this routing. While delegate is null, the calls do nothing and getViewContext
 * returns null.
 */
package app.telladex

import android.content.Context
import com.melveren.helper.common.BaseMVPView
import com.melveren.utils.constants.IConstants
import java.lang.ref.WeakReference

/**
 * Base class for Presenter View delegate functions.
 */
abstract class MvpViewDelegate : BaseMVPView {
    /**
     * Set separately from each bridge's listener, so a screen needs to assign both to receive
     * every event.
     */
    var delegate: BaseMVPView? = null

    final override fun genericError(e: IConstants.GenericError?) {
        this.delegate?.genericError(e)
    }

    final override fun getViewContext(): WeakReference<Context>? {
        return this.delegate?.getViewContext()
    }

    final override fun hideProgress() {
        this.delegate?.hideProgress()
    }

    final override fun isRooted() {
        this.delegate?.isRooted()
    }

    final override fun onSSLPinningFailed() {
        this.delegate?.onSSLPinningFailed()
    }

    final override fun onSessionExpired(message: String?) {
        this.delegate?.onSessionExpired(message)
    }

    final override fun showError(message: String?) {
        this.delegate?.showError(message)
    }

    final override fun showProgress() {
        this.delegate?.showProgress()
    }
}
