/*
 * Process-wide holder of tracking state; @JvmField makes each property a static field that Java
 * and Kotlin can read and write directly. collectUtm refills utmParams from a UtmInfo.
 */
package ui.helpers2

import com.pb.core.mvvm.repos.FetchMode
import com.melveTix.modules.bureau.models.AutoRefreshBureauState
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

object UtmTracker {
    @JvmField val utmParams = LinkedHashMap<String, String?>()
    @JvmField var isEnabled = true
    @JvmField var isVisible = false
    @JvmField var fetchMode: FetchMode = FetchMode.API
    @JvmField var autoRefreshState = AutoRefreshBureauState()
    @JvmField var isTracking = true
    @JvmField var retryCount = 0
    /** Number of cross-sell offers last counted (pre-approved, curated and insurance together). */
    @JvmField var offerCount = 0
    @JvmField var isSent = false
    @JvmField var isPaused = false
    @JvmField var tagPrefix: String = ""
    @JvmField var isCallPending = true

    /**
     * Replaces utmParams with the UtmInfo fields whose value is not app_android, kept in a fixed
     * key order by the LinkedHashMap. For example, utmSource newsletter with every other field
     * app_android leaves only utm_source mapped to newsletter.
     */
    fun collectUtm(utmInfo: UtmInfo) {
        utmInfo.also {
            val temp = utmParams
            // Clearing first means no key from a previous call lingers once its field is
            // app_android.
            temp.clear()
            if (it.utm != "app_android") {
                temp["utm"] = it.utm
            }
            if (it.utmCampaign != "app_android") {
                temp["utm_campaign"] = it.utmCampaign
            }
            if (it.utmContent != "app_android") {
                temp["utm_content"] = it.utmContent
            }
            if (it.utmMedium != "app_android") {
                temp["utm_medium"] = it.utmMedium
            }
            if (it.utmSource != "app_android") {
                temp["utm_source"] = it.utmSource
            }
            if (it.utmTitle != "app_android") {
                temp["utm_title"] = it.utmTitle
            }
            if (it.utmTerm != "app_android") {
                temp["utm_term"] = it.utmTerm
            }
            if (it.utmName != "app_android") {
                temp["utm_name"] = it.utmName
            }
        }
    }


}
