/*
 * Tags pay-it events, replaces the base clientId with the stored one, and adds visitorId only when
 * the caller supplied none.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import java.util.HashMap

class PayItEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "payIt"
            // The clientId from UserPrefs, or an empty string, overwrites the clientId the base
            // class wrote.
            sessionMap["clientId"] = UserPrefs.clientId.orEmpty()
            params.putAll(sessionMap)
            if (!params.containsKey("visitorId"))
                params["visitorId"] = UserPrefs.visitorIdBureau.orEmpty()
        }
        return params
    }
}
