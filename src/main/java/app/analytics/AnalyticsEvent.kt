package app.analytics

import android.content.Context
import app.session.prefs.UserPrefs
import java.lang.ref.WeakReference

open class AnalyticsEvent(eventName: String, params: HashMap<String, Any>?) {
	/**
	 * Held weakly so a pending event does not keep the Context alive.
	 */
	public var contextRef: WeakReference<Context>? = null
	var eventName = eventName
	var params = params
	var screenName: String? = null
	val clientId: String?
		get() = UserPrefs.clientId

	/** The params a tracker sends; subclasses add their shared fields. */
	open fun buildParams(): HashMap<String, Any>? = params
}
