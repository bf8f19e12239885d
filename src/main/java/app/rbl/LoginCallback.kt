/*
 * Relays login outcomes to JavaScript and, on success, starts session tracking.
 */
package app.rbl

import app.telladex.LoginBridge
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.pb.util.prefs.AppPrefs

class LoginCallback(private val activity: RentaRiaActivity) : LoginBridge.LoginListener {
    override fun onAlreadyLoggedIn(message: String) {
        // Uses eventEmitter directly instead of emitToJs, and the safe call skips the emit when
        // eventEmitter is null.
        activity.eventEmitter?.emit("rblAlreadyLoggedIn", message)
    }

    override fun loginSuccess() {
        activity.eventEmitter?.emit("rblLoginSuccess", "")
        // Records the login time as the last session extension before the session listener is
        // registered.
        AppPrefs.rblLastSessionExtendedTimeStamp = System.currentTimeMillis()
        activity.registerSessionListener()
    }

    override fun loginFailure(errorMessage: String) {
        activity.emitToJs("rblLoginFailure", errorMessage)
    }

    override fun proceedToDeviceVerification() {
        activity.emitToJs("rblProceedToDeviceVerification", "")
    }

    override fun showRegistrationScreen(s: String) {
        activity.emitToJs("rblShowRegistrationScreen", s)
    }

}
