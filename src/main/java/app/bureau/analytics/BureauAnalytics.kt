/*
 * Builds parameter maps for bureau-module tracking and turns each into an event through
 * AnalyticsEventFactory.buildEvent under the bureau product, then routes it with AnalyticsManager
 * using the caller's Context. Every tracker starts from a fresh HashMap with the current and
 * previous screen names, so no state is kept between calls. The status and report trackers set a
 * fixed category and action pair. trackScreenView instead adds income and employment buckets read
 * from AppPrefs and one score bucket per bureau. trackProfileResponse screens a profile response,
 * sorts bureaus by status, and either delegates to trackReportReceived or sends its own
 * applicationVerification event.
 */
package app.bureau.analytics

import app.analytics.AnalyticsParams
import android.content.Context
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import app.analytics.AnalyticsEventFactory

/**
 * Centralized bureau-module tracking layer.
 *
 * All call pattern: BureauAnalytics.trackXxx(context, ...)
 */
class BureauAnalytics {

    companion object Tracker {

        /**
         * Track screen view for Bureau dashboard / reports
         */
        fun trackScreenView(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            screenLabel: String?,
            userType: String?,
            dashboardType: String,
            reportChanges: String,
            bureauList: ArrayList<BureauDetail>,
            pbMedium: Boolean
        ) {
            // The values are nullable because screenLabel and userType are stored exactly as
            // given, including null.
            val params = HashMap<String, Any?>()
            params["screenName"] = currentScreenName
            params["previousScreen"] = previousScreenName
            params["screenLabel"] = screenLabel
            params["userType"] = userType
            params["dashboardType"] = dashboardType
            // Only the count is sent, so an empty list gives 0 and no per-bureau entries follow.
            params["Noofbureaus"] = bureauList.size
            params["reportChanges"] = reportChanges
            // Income and employment are read from AppPrefs at call time, so the event reflects
            // whatever the prefs hold at that moment.
            params["monthlyIncome"] = AnalyticsParams.loanBucket(AppPrefs.monthlyIncomeWithoutCommas)
            params["employmentType"] = AnalyticsParams.employmentType(AppPrefs.employmentType)
            // The key is present only when pbMedium is true; otherwise it is left out entirely
            // rather than set to a false value.
            if (pbMedium) {
                params["pbMedium"] = "notification"
            }
            // Adds one entry per bureau, keyed by its bureauBand. Two bureaus mapping to the same
            // band leave only the later one's bucket. A null anywhere along the response-to-score
            // chain falls back to "0" before bucketing.
            for (bureau in bureauList) {
                params.put(
                    AnalyticsParams.bureauBand(bureau.calvaFenType),
                    AnalyticsParams
                        .builder.scoreBucket(bureau.response?.creditReportInformation?.score?.current?.score ?: "0")
                )
            }
            val event = AnalyticsEventFactory.buildEvent(
                Product.BUREAU.product, "screenView", params
            )
            // The event goes out with the context passed in by the caller.
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Track report-received state
         */
        fun trackReportReceived(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            screenLabel: String?,
            bureauType: ArrayList<String>?
        ) {
            val params = HashMap<String, Any?>()
            params["category"] = "buReportReceived"
            params["action"] = "received"
            params["label"] = screenLabel
            // The list itself is stored as the value, and a null list is passed through unchanged.
            params["bureauType"] = bureauType
            params["screenName"] = currentScreenName
            params["previousScreen"] = previousScreenName
            val event = AnalyticsEventFactory.buildEvent(
                Product.BUREAU.product, "applicationVerification",
                params
            )
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Track status clicked
         */
        fun trackStatusClick(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            bureauType: String
        ) {
            val params = HashMap<String, Any?>()
            // This and trackStatusViewed share the buStatusCRQ category and differ only in action
            // ("clicked" vs "viewed") and event name.
            params["category"] = "buStatusCRQ"
            params["action"] = "clicked"
            params["bureauType"] = bureauType
            params["screenName"] = currentScreenName
            params["previousScreen"] = previousScreenName
            val event = AnalyticsEventFactory.buildEvent(
                Product.BUREAU.product, "buttonClick", params
            )
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Track status viewed
         */
        fun trackStatusViewed(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            bureauType: String
        ) {
            val params = HashMap<String, Any?>()
            params["category"] = "buStatusCRQ"
            params["action"] = "viewed"
            params["bureauType"] = bureauType
            params["screenName"] = currentScreenName
            params["previousScreen"] = previousScreenName
            val event = AnalyticsEventFactory.buildEvent(
                Product.BUREAU.product, "virtualScreenView",
                params
            )
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Track API response for status check
         */
        fun trackStatusApiResponse(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            screenLabel: String?,
            bureauType: String
        ) {
            val params = HashMap<String, Any?>()
            params["category"] = "buStatusCRQ"
            // This is sent under the "buttonClick" event name, the same as trackStatusClick, so
            // only the action value tells the two apart.
            params["action"] = "apiResponse"
            params["label"] = screenLabel
            params["bureauType"] = bureauType
            params["screenName"] = currentScreenName
            params["previousScreen"] = previousScreenName
            val event = AnalyticsEventFactory.buildEvent(
                Product.BUREAU.product, "buttonClick", params
            )
            AnalyticsManager.routeEvent(event, context)
        }

        /**
         * Interpret bureau API response and map it to the correct verification event
         */
        fun trackProfileResponse(
            context: Context,
            currentScreenName: String,
            previousScreenName: String,
            response: BureauProfileResponse?,
            screenLabel: String?
        ) {
            // No event is sent when the response is null or has a false status, and also, below,
            // when its inner response or bureau list is null or empty.
            if (response == null || !response.status) {
                return
            }
            val bureauDetailsResponse = response.response ?: return
            val bureauDetails = bureauDetailsResponse.getBureauList() ?: return
            if (bureauDetails.isEmpty()) {
                return
            }

            val reportReceivedTypes = ArrayList<String>()
            val otherStatuses = ArrayList<String>()

            for (bureau in bureauDetails) {
                // The match ignores case, so "report_received" also counts as received.
                if (bureau.status.equals("REPORT_RECEIVED", ignoreCase = true)) {
                    reportReceivedTypes.add(bureau.calvaFenType)
                } else {
                    // Bureaus not yet received are recorded as "status/type"; for example, status
                    // S and type T give "S/T".
                    otherStatuses.add("${bureau.status}/${bureau.calvaFenType}")
                }
            }

            // If at least one bureau has its report, only the report-received event is sent and
            // the other statuses are dropped. For example, A received and B not yields
            // trackReportReceived with [A] and nothing about B.
            if (reportReceivedTypes.isNotEmpty()) {
                trackReportReceived(context, currentScreenName, previousScreenName, screenLabel, reportReceivedTypes)
            } else {
                val params = HashMap<String, Any?>()
                params["category"] = "buApplyResponse"
                // The action is the whole list of "status/type" strings, and the label is fixed.
                params["action"] = otherStatuses
                params["label"] = "long"
                params["screenName"] = currentScreenName
                params["previousScreen"] = previousScreenName
                val event = AnalyticsEventFactory.buildEvent(
                    Product.BUREAU.product, "applicationVerification",
                    params
                )
                AnalyticsManager.routeEvent(event, context)
            }
        }
    }
}
