/*
 * Stamps fields shared by every event into the caller's params map. Subclasses call this first and
 * then putAll their own keys, so their lob replaces the central value set here. Each shared key
 * also replaces any caller-supplied value of the same name.
 */
package app.analytics.event

import android.text.TextUtils
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.attribution.AttributionConfig
import app.session.prefs.UserPrefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

open class BaseAnalyticsEvent(eventName: String, params: HashMap<String, Any>?)
    : AnalyticsEvent(eventName, params) {

    // Adds the fields shared by every event to the event's params.
    open override fun buildParams(): HashMap<String, Any>? {
        // With null params nothing is added and null is returned.
        if (params != null) {
            val map = HashMap<String, Any>()
            map["datetimestamp"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Calendar.getInstance().getTime())
            // userId and customerId are added only while the context reference is live and the
            // stored value is non-empty.
            if (contextRef?.get() != null) {
                val customerId = UserPrefs.bureauCustomerId.orEmpty()
                val userId = UserPrefs.userMobile.orEmpty()
                if (!TextUtils.isEmpty(userId)) {
                    map["userId"] = AnalyticsParams.builder.hashMobileNumber(userId).orEmpty()
                }
                if (!TextUtils.isEmpty(customerId)) {
                    map["customerId"] = customerId
                }
            }
            map["clientId"] = clientId ?: ""
            map["lob"] = "central"
            map["dev_key"] = AttributionConfig.devKey
            map["af_id"] = AttributionConfig.afId
            params?.putAll(map)
        }
        return params
    }
}
