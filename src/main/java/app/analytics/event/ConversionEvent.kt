/*
 * Tags conversion events and fills visitId and visitorId only where the caller left them out.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import java.util.HashMap

class ConversionEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "conversions"
            params.putAll(sessionMap)
            if (!params.containsKey("visitId")) {
                // Unlike the journey-based events, visitId comes straight from the stored root
                // visit id with no journey lookup, and is empty if none is stored.
                params["visitId"] = VisitIdPrefs.rootVisitId.orEmpty()
            }
            if (!params.containsKey("visitorId")) {
                params["visitorId"] = UserPrefs.visitorIdBureau.orEmpty()
            }
        }
        return params
    }
}
