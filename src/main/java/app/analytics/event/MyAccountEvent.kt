/*
 * Tags my-account events with their lob and guarantees a leadId key, empty when the caller did not
 * supply one.
 */
package app.analytics.event

import java.util.HashMap

class MyAccountEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "myAccount"
            params.putAll(sessionMap)
            // A caller-supplied leadId is kept untouched.
            if (!params.containsKey("leadId"))
                params["leadId"] = "";
        }
        return params
    }
}
