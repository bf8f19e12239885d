/*
 * Adds platform and appVersion fields on top of the shared ones. It also writes userId, customerId
 * and clientId again from the same sources the base class reads, and sets lob from
 * Product.CENTRAL, replacing the base values.
 */
package app.analytics.event

import app.analytics.AnalyticsParams
import app.session.prefs.UserPrefs
import android.text.TextUtils
import com.pb.core.analytics.constant.Product
import java.util.HashMap

class PlatformEvent(eventName: String, params: HashMap<String, Any>?)
    : BaseAnalyticsEvent(eventName, params) {

    override fun buildParams(): HashMap<String, Any>? {
        val params: HashMap<String, Any>? = super.buildParams()
        if (params != null) {
            val sessionMap = HashMap<String, Any>()
            sessionMap["platform"] = "android"
            sessionMap["appVersion"] = "5.35.4"
            // As in the base, userId and customerId are set only while the context reference is
            // live and the value is non-empty; otherwise they are not written here.
            if (contextRef?.get() != null) {
                val customerId = UserPrefs.bureauCustomerId.orEmpty()
                val userId = UserPrefs.userMobile.orEmpty()
                if (!TextUtils.isEmpty(userId)) {
                    sessionMap["userId"] = AnalyticsParams.builder.hashMobileNumber(userId).orEmpty()
                }
                if (!TextUtils.isEmpty(customerId)) {
                    sessionMap["customerId"] = customerId
                }
            }
            sessionMap["clientId"] = clientId ?: ""
            // lob comes from Product.CENTRAL rather than a string literal.
            sessionMap["lob"] = Product.CENTRAL.product
            params.putAll(sessionMap)
        }
        return params
    }
}
