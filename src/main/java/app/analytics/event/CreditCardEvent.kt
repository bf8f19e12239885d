/*
 * Tags credit card events and guarantees a leadId key, using an empty string when the caller
 * supplied none.
 */
package app.analytics.event

import java.util.HashMap

class CreditCardEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "creditCard"
            params.putAll(sessionMap)
            // A caller-supplied leadId, even an empty one, is kept.
            if (!params.containsKey("leadId"))
                params["leadId"] = "";
        }
        return params
    }
}
