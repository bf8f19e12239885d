package impl

import android.app.Activity
import android.util.Log
import app.bureau.callback.ActivityCallbacks
import app.bureau.callback.Dismissible
import app.bureau.callback.EventSink
import app.bureau.callback.FormCallbacks
import app.bureau.callback.LifecycleCallbacks
import app.bureau.callback.MessageSink
import app.bureau.callback.ResultCallback
import app.bureau.callback.StringCallbacks
import app.bureau.callback.ToggleState
import app.bureau.callback.TrackingCallbacks
import contracts.CallbackB

// The rentaria feature's bindings (RentaRiaDi.implModules): each keeps the state its contract sets,
// or writes what it is told to the log.

private const val TAG = "RentaRia"

class ToggleStateImpl : ToggleState {
    private var on = false
    override fun isOn(): Boolean = on
    override fun setOn(on: Boolean) { this.on = on }
    override fun isLocked(): Boolean = false
    override fun isHidden(): Boolean = false
}

class CallbackBImpl : CallbackB

class MessageSinkImpl : MessageSink {
    var lastMessage: String? = null
    override fun showMessage(message: String) { lastMessage = message; Log.i(TAG, message) }
    override fun showError(error: String) { lastMessage = error; Log.e(TAG, error) }
    override fun dismiss() { lastMessage = null }
}

class LifecycleCallbacksImpl : LifecycleCallbacks {
    var state = "none"
    override fun onCreate() { state = "created" }
    override fun onStart() { state = "started" }
    override fun onResume() { state = "resumed" }
    override fun onPause() { state = "paused" }
    override fun onDestroy() { state = "destroyed" }
}

class ActivityCallbacksImpl : ActivityCallbacks {
    private var loading = false
    override fun openScreen(clazz: Activity) { Log.d(TAG, "open " + clazz.localClassName) }
    override fun closeScreen(clazz: Activity) { clazz.finish() }
    override fun setLoading(isLoading: Boolean) { loading = isLoading }
}

class TrackingCallbacksImpl : TrackingCallbacks {
    override fun track(event: String, isCount: Boolean, value: String) { Log.d(TAG, "$event $isCount $value") }
    override fun notify(isCount: Boolean, value: String) { Log.d(TAG, "$isCount $value") }
}

class PaymentViewModel : Dismissible {
    var shown = false
    override fun show() { shown = true }
    override fun hide() { shown = false }
}

class ResultCallbackImpl : ResultCallback {
    override fun onResult(flag: Boolean, first: String, second: String) { Log.d(TAG, "$flag $first $second") }
}

class FormCallbacksImpl : FormCallbacks {
    private var title = ""
    private var text = ""
    private var enabled = true
    private var visible = true
    override fun setTitle(title: String) { this.title = title }
    override fun setText(text: String) { this.text = text }
    override fun setEnabled(isEnabled: Boolean) { enabled = isEnabled }
    override fun setVisible(isVisible: Boolean) { visible = isVisible }
}

class EventSinkImpl : EventSink {
    override fun logEvent(event: String, tag: String, message: String) { Log.d(tag, "$event: $message") }
}

class StringCallbacksImpl : StringCallbacks {
    override fun onStart(value: String) { Log.d(TAG, "start $value") }
    override fun onResult(value: String) { Log.d(TAG, "result $value") }
    override fun onError(error: String) { Log.e(TAG, error) }
}
