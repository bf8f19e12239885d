package autologout

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the screen whose signed-in session is watched and the callback that session reports to;
 * registering a screen tells its callback the session has started.
 */
class AutoLogoutManager private constructor() {

    private var screen: WeakReference<Activity>? = null

    var sessionCallback: AutoLogoutSessionListener? = null
        set(value) {
            field = value
            value?.onSessionStarted()
        }

    /** The screen now watched (the last one registered). */
    val activity: Activity? get() = screen?.get()

    fun registerListener(activity: Activity): AutoLogoutManager {
        screen = WeakReference(activity)
        return this
    }

    companion object {
        private val instance = AutoLogoutManager()

        @JvmStatic
        fun getInstance(): AutoLogoutManager = instance
    }
}
