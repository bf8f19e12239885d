/*
 * Forwards logout and session-extension outcomes to JavaScript; a successful extension also resets
 * the session timing state.
 */
package app.rbl

import app.telladex.LogoutHost
import app.timing.SessionTiming
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.pb.util.prefs.AppPrefs

class SessionCallback(private val activity: RentaRiaActivity) : LogoutHost.LogoutListener {
    override fun onLogoutFail(message: String) {
        activity.emitToJs("rblOnLogoutFail", message)
    }

    override fun onLogoutSuccess() {
        activity.emitToJs("rblOnLogoutSuccess","")
    }

    override fun onSessionExtendSuccess() {
        AppPrefs.run {
            rblLastSessionExtendedTimeStamp = System.currentTimeMillis()
            activity.sessionExtended = false
            // Idle time runs from the last recorded touch to now: a touch at 1,000 ms with now at
            // 4,000 ms gives 3,000 ms.
            SessionTiming.getInstance().idleMillis = System.currentTimeMillis() - rblLastTouchTimeStamp
        }
        // The listener is registered again only after the timestamps are updated.
        activity.registerSessionListener()
        activity.eventEmitter?.emit("rblOnSessionExtendSuccess", "")
    }

    override fun onSessionExtendFail(message: String) {
        activity.emitToJs("rblOnSessionExtendFail", message)
    }

}
