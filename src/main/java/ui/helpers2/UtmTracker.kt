package ui.helpers2

import com.pb.core.mvvm.repos.FetchMode
import com.melveTix.modules.bureau.models.AutoRefreshBureauState
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

object UtmTracker {
    /**
     * LinkedHashMap keeps keys in insertion order: utm, utm_campaign, utm_content, and so on.
     */
    @JvmField val utmParams = LinkedHashMap<String, String?>()
    @JvmField var isEnabled = true
    @JvmField var isVisible = false
    @JvmField var fetchMode: FetchMode = FetchMode.API
    @JvmField var autoRefreshState = AutoRefreshBureauState()
    @JvmField var isTracking = true
    @JvmField var retryCount = 0
    @JvmField var isSent = false
    @JvmField var isPaused = false
    @JvmField var tagPrefix: String = ""
    /**
     * Shared mutable state in a singleton; every caller sees the same values.
     */
    @JvmField var isCallPending = true

    fun collectUtm(utmInfo: UtmInfo) {
        utmInfo.also {
            val temp = utmParams
            // Clearing first means keys from an earlier call never survive.
            temp.clear()
            // A value equal to "app_android" is left out; any other value, null included, is
            // stored.
            if (it.getUtm() != "app_android") {
                temp["utm"] = it.getUtm()
            }
            if (it.getUtmCampaign() != "app_android") {
                temp["utm_campaign"] = it.getUtmCampaign()
            }
            if (it.getUtmContent() != "app_android") {
                temp["utm_content"] = it.getUtmContent()
            }
            if (it.getUtmMedium() != "app_android") {
                temp["utm_medium"] = it.getUtmMedium()
            }
            if (it.getUtmSource() != "app_android") {
                temp["utm_source"] = it.getUtmSource()
            }
            if (it.getUtmTitle() != "app_android") {
                temp["utm_title"] = it.getUtmTitle()
            }
            if (it.getUtmTerm() != "app_android") {
                temp["utm_term"] = it.getUtmTerm()
            }
            if (it.getUtmName() != "app_android") {
                temp["utm_name"] = it.getUtmName()
            }
        }
    }


}
