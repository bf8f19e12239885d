/*
 * Tags personal loan events, then fills visitId and visitorId only where the caller left them out.
 * Because lob is merged first, it always replaces the shared central value.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import java.util.HashMap

class PersonalLoanEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["lob"] = "personalLoan"
            // Runs before the containsKey checks, so a caller's lob is overwritten while a
            // caller's visitId and visitorId are kept.
            params.putAll(sessionMap)
            if (!params.containsKey("visitId")) {
                // Falls back to the home journey's visit, then to the absolute visit id.
                val visitId: String? = VisitMap.getVisitId(
                    AppJourneys.PL.journey.hashCode())
                // Only a null personal-loan lookup triggers the fallback; an empty string from the
                // lookup is used as is.
                if (visitId == null) {
                    params["visitId"] = VisitMap.getVisitId(
                        AppJourneys.HOME.journey.hashCode()) ?: VisitIdPrefs.absoluteVisitId.orEmpty()
                } else {
                    params["visitId"] = visitId
                }
            }
            // visitorId defaults to the stored bureau visitor id, or an empty string if none is
            // stored.
            if (!params.containsKey("visitorId")) {
                params["visitorId"] = UserPrefs.visitorIdBureau.orEmpty()
            }
        }
        return params
    }
}
