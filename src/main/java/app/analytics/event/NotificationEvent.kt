/*
 * Tags an event with the notification line of business on top of the shared fields; a null params
 * map passes through as null.
 */
package app.analytics.event

import java.util.HashMap

class NotificationEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "notification"
            params.putAll(sessionMap)
        }
        return params
    }
}
