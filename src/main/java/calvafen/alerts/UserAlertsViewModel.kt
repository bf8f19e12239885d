/*
 * Holds the UI state for the user alerts screens. Plain fields cover paging, UTM data, refresh
 * status and report type, while LiveData streams carry values for fragments to observe. The post
 * methods write with setValue, so they must run on the main thread, and observers see each write.
 * The view model also sends an analytics event when reports are refreshed automatically.
 */
package calvafen.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.home.view.model.UtmData
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse
import com.melveTix.modules.bureau.models.response.UserAllAlertsResponseData
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import creditreport.CustomNavDrawerItem as NavDrawerItem

class UserAlertsViewModel : ViewModel() {
    /**
     * pageIndex starts at 0 and isRefreshing at false. Both are plain vars, so changing them
     * notifies no observer.
     */
    var pageIndex: Int = 0
    var utmData: UtmData? = null
    var isRefreshing: Boolean = false
    val offersLiveData = MutableLiveData<OffersResponseModel?>()
    /** Observed by the score dashboard page (CreditScoreDashboardFragment); nothing in the tree posts it. */
    val refreshDetail = MutableLiveData<Any?>()
    val tabIndexLiveData = MutableLiveData<Int>()
    val statusCodeLiveData = MutableLiveData<Int>()
    var bureauStatusMap: HashMap<Int, Boolean?> = HashMap<Int, Boolean?>()
    val toastMessageEvent = SingleLiveEvent<String>()
    val showDialogLiveData = MutableLiveData<Boolean?>()
    val messageLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val progressLiveData = MutableLiveData<Boolean?>()
    val visibilityLiveData = MutableLiveData<Boolean?>()
    val selectedBureauLiveData = MutableLiveData<Int?>()
    val creditProfileLiveData = MutableLiveData<CreditProfileResponse>()
    val bureauAlertsLiveData = MutableLiveData<HashMap<String, Boolean?>?>()
    val alertSegmentLiveData = MutableLiveData<UserAlertSegmentResponse?>()
    val refreshSuccessLiveData = MutableLiveData<Boolean?>()
    val refreshFailureLiveData = MutableLiveData<Boolean?>()
    val onDemandRefreshLiveData = MutableLiveData<ApiResult<BaseResponse<OnDemandRefreshResponse?>?>?>()
    /** Set once the credit-score card has shown the user's alert segment. */
    val alertSegmentHandled = MutableLiveData<Boolean?>()
    /** Set when the alert card's primary action is clicked. */
    val actionClicked = MutableLiveData<Boolean?>()

    /**
     * The default is "regular", and any other value comes from callers.
     */
    var reportType: String = "regular"

    /** True when a credit-freeze request notification asks the dashboard to reload the report. */
    val freezeRequestLiveData = MutableLiveData<Boolean?>()

    var segmentList: ArrayList<NavDrawerItem> = ArrayList()

    /**
     * Each call posts a new map with the four bureau keys in upper case. A bureau with no value in
     * data is stored as a null entry rather than left out.
     */
    fun postBureauAlerts(data: UserAllAlertsResponseData) {
        bureauAlertsLiveData.value = HashMap<String, Boolean?>().also {
            it["CIBIL"] = data.cibil
            it["EXPERIAN"] = data.experian
            it["HIGHMARK"] = data.highmark
            it["EQUIFAX"] = data.equifax
        }
    }

    fun postMessage(postMsg: String) {
        // SingleLiveEvent receives the text through setValue, so this must be called on the main
        // thread.
        toastMessageEvent.value = postMsg
    }

    /** Sends the view event of an automatic report refresh of the given bureaus. */
    fun trackAutoRefreshEvent(userType: String?, bureaus: ArrayList<String>) {
        // Example: bureaus ["CIBIL", "EXPERIAN"] gives the label "CIBIL,EXPERIAN", and an empty
        // list gives "". The screenName slot carries the session id from AnalyticsParams.
        val payload = HashMap<String, Any?>()
        payload["category"] = "autoRefresh"
        payload["action"] = "viewed"
        payload["label"] = bureaus.joinToString(",")
        payload["userType"] = userType
        payload["screenName"] = app.analytics.AnalyticsParams.sessionId
        // The event is built under the BUREAU product with the name virtualScreenView and sent
        // through AnalyticsManager.
        com.pb.core.analytics.manager.AnalyticsManager.sendEvent(
            app.analytics.AnalyticsEventFactory.create(com.pb.core.analytics.constant.Product.BUREAU.product, "virtualScreenView", payload))
    }

    fun postSelectedBureau(index: Int) {
        selectedBureauLiveData.value = index
    }

    fun postCreditProfile(response: CreditProfileResponse?) {
        // A null response is ignored, so observers keep the last profile.
        response?.let {
            creditProfileLiveData.value = it
        }
    }

    fun postVisibility(isVisible: Boolean) {
        visibilityLiveData.value = isVisible
    }
}
