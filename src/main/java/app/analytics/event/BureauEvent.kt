/*
 * Adds bureau session and UTM fields on top of the shared ones, then fills visitId, visitorId and
 * leadId only where the caller left them out.
 */
package app.analytics.event

import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import java.util.HashMap

class BureauEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            // Unlike the base, this writes customerId even when the stored id is empty, giving an
            // empty string.
            sessionMap["customerId"] = UserPrefs.bureauCustomerId.orEmpty()
            sessionMap["lob"] = "bureau"
            sessionMap["utm_source"] = UserPrefs.utmSource.orEmpty()
            sessionMap["utm_campaign"] = UserPrefs.utmCampaign.orEmpty()
            sessionMap["utm_medium"] = UserPrefs.utmMedium.orEmpty()
            // putAll runs before the containsKey checks, so customerId, lob and the UTM fields
            // overwrite caller values, while caller-supplied visitId, visitorId and leadId
            // survive.
            params.putAll(sessionMap)
            if (!params.containsKey("visitId")) {
                // Falls back to the home journey's visit, then to the absolute visit id.
                val visitId: String? = VisitMap.getVisitId(
                    AppJourneys.BUREAU.journey.hashCode())
                // Only a null bureau lookup leads to the fallback; an empty string returned by the
                // lookup is kept as the visitId.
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
            if (!params.containsKey("leadId"))
                params["leadId"] = "";
        }
        return params
    }
}
