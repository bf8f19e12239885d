/*
 * Marks business-loan events with lob and pageType both set to businessLoan and with the stored
 * clientId, then fills visitId and visitorId only where the caller left them out.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import java.util.HashMap

class BusinessLoanEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "businessLoan"
            sessionMap["pageType"] = "businessLoan"
            // This replaces the clientId written by the base class with the one from UserPrefs, or
            // an empty string if none is stored.
            sessionMap["clientId"] = UserPrefs.clientId.orEmpty()
            params.putAll(sessionMap)
            if (!params.containsKey("visitId")) {
                // Falls back to the home journey's visit, then to the absolute visit id.
                val visitId: String? = VisitMap.getVisitId(
                    AppJourneys.BL.journey.hashCode())
                // Only a null business-loan lookup leads to the fallback; an empty string would be
                // kept as the visitId.
                if (visitId == null) {
                    params["visitId"] = VisitMap.getVisitId(
                        AppJourneys.HOME.journey.hashCode()) ?: VisitIdPrefs.absoluteVisitId.orEmpty()
                } else {
                    params["visitId"] = visitId
                }
            }
            if (!params.containsKey("visitorId")) {
                params["visitorId"] = UserPrefs.visitorIdBureau.orEmpty()
            }
        }
        return params
    }
}
