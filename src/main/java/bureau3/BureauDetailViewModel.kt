/*
 * Holds the bureau detail screen's state, restored from a saved bundle, and sends refresh
 * analytics events built from it. onRestoreState must run with a non-null bundle before either
 * tracking method, because both read bureauDetail and userType, which are lateinit and throw if
 * they were never set. Each tracking method puts the bureau type and user type in a map and picks
 * a category from its flags before calling the shared tracker.
 */
package bureau3

import analytics2.BureauAnalytics
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import ui.helpers2.UtmTracker
import app.analytics.ScreenTracker

class BureauDetailViewModel(application: Application, bureauRepository : BureauRepository) : BaseVM(application) {

    var creditProfile : CreditProfileResponse? = null
    lateinit var bureauDetail: BureauDetail
    var fragmentIndex = 0
    lateinit var userType: String
    var showScoreChange = false

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            fragmentIndex = state.getInt("FRAGMENT_INDEX", 0)
            // The !! throws when the bundle has no "BUREAU_SCORE_DATA" entry, and the cast throws
            // when the stored parcelable is not a BureauDetail.
            bureauDetail = state.getParcelable<Parcelable>("BUREAU_SCORE_DATA")!! as BureauDetail
            // A missing "USER_TYPE" key gives an empty string here, so userType is initialised
            // whenever the bundle is present.
            userType = state.getString("USER_TYPE", "")
            showScoreChange = state.getBoolean("SHOW_SCORE_CHANGE", false)
        }
    }

    fun trackRefresh(isEligible: Boolean, isAutoRefresh: Boolean) {
        // Eligibility only picks the event category; the auto-refresh flag picks the label below.
        val buttonName = if (isEligible) "eligible" else "notEligible"
        val map = HashMap<String, Any>()
        map["bureauType"] = bureauDetail.calvaFenType
        map["userType"] = userType

        // screen name and previous screen are left to the tracker's defaults
        BureauAnalytics.tracker.trackEvent(app.applicationContext,
            label = if (isAutoRefresh) "buAutoRefresh" else "ondemandrefresh",
            action = "viewed",
            category = buttonName,
            eventName = "virtualScreenView",
            map = map
        )
    }


    fun trackDashboardRefresh(dashboardType: String, isRetry: Boolean) {
        val map = HashMap<String, Any>()
        map["userType"] = userType
        map["dashboardType"] = dashboardType
        map["bureauType"] = bureauDetail.calvaFenType

        // The retry count is looked up under the upper-cased bureau type; a count of 2 gives
        // "retryTwo", while no entry, a null count or a count of 4 all give "retry".
        val buttonName = if (isRetry) (
                when (UtmTracker.autoRefreshState.bureauList[bureauDetail.calvaFenType.uppercase()]?.numberOfRetriesApplied) {
                    1 -> "retryOne"
                    2 -> "retryTwo"
                    3 -> "retryThree"
                    else -> "retry"
                }  ) else "refreshNow"

        // Unlike trackRefresh, this passes the current and previous screen from ScreenTracker
        // explicitly.
        BureauAnalytics.tracker.trackEvent(app.applicationContext,
            ScreenTracker.currentScreen, ScreenTracker.previousScreen,
            label = "ondemandrefresh", action = "viewed", category = buttonName,
            eventName = "virtualScreenView", map = map)
    }
}
