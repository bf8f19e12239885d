/*
 * Tags home loan events. lob always overrides, but leadId and visitorId are added only where the
 * caller left them out, so caller values win for those two keys.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import java.util.HashMap

class HomeLoanEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "homeLoan"
            params.putAll(sessionMap)
            // A missing leadId becomes an empty string.
            if (!params.containsKey("leadId"))
                params["leadId"] = "";
            if (!params.containsKey("visitorId")) {
                params["visitorId"] = UserPrefs.visitorIdBureau.orEmpty()
            }
        }
        return params
    }
}
