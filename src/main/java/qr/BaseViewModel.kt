package qr

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM
import events.UiEvent

/**
 * View model base of the app-module screens (SplashVM, HomeModuleVM): the screen's launch
 * arguments arrive in onHandleArguments, each time the screen becomes visible
 * onVisibilityChanged runs, and post sends a command to the screen.
 */
abstract class BaseViewModel(app: Application) : BaseVM(app) {

    // Own JVM name: AndroidViewModel.getApplication() already has the plain one.
    val application: Application
        @JvmName("getBaseApplication") get() = getApplication()

    /** Sends a command to the screen (handled in its handleCommand). */
    fun post(command: UiEvent) {
        emitCommand(command)
    }

    open fun onHandleArguments(args: Bundle?) {}

    /**
     * isRecreated is true the first time the screen is shown after the activity was (re)created.
     */
    open fun onVisibilityChanged(isVisible: Boolean, isRecreated: Boolean) {}

    final override fun onRestoreState(savedState: Bundle?) {
        onHandleArguments(savedState)
    }

    final override fun onStateChanged(first: Boolean, refresh: Boolean) {
        onVisibilityChanged(true, refresh)
    }
}
