/*
 * Yields exactly the base params. The empty map merged here adds no keys, so lob remains central
 * and null input stays null.
 */
package app.analytics.event

import java.util.HashMap

class PassThroughEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            params.putAll(sessionMap)
        }
        return params
    }
}
