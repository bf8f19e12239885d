/*
 * Holds the app-wide credit-profile and cross-sell LiveData in a singleton, building each one on
 * first read and keeping it until clearCache drops it. creditProfile asks BureauRepository for the
 * report in CACHE_AND_API mode and relays it through CreditProfileObserver. crossSellOffers is fed
 * from creditProfile through CrossSellLoader, so reading it also starts the profile load. The init
 * block runs on the object's first use, so that first use already starts the profile load and sets
 * UtmTracker.isSent, which clearCache resets.
 */
package app.bureau

import org.koin.core.component.KoinComponent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import bureau.BureauResultObserver
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel
import ui.helpers2.UtmTracker

object BureauDataManager : KoinComponent {

    /**
     * Exposes the object itself as a static field so Java code can read
     * BureauDataManager.instance.
     */
    @JvmField
    val instance: BureauDataManager = this

    /**
     * Null means not yet built or dropped by clearCache; the getter builds a new mediator on the
     * next read.
     */
    @JvmField
    var profileLiveData: MediatorLiveData<CreditProfileResponse>? = null
    @JvmField
    var crossSellLiveData: MediatorLiveData<CrossellModel?>? = null

    /**
     * clearCache replaces this with a fresh MutableLiveData(0), so observers of the old instance
     * stop receiving new values.
     */
    @JvmField
    var refreshTrigger: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    //region Fetch
    fun fetchCreditProfileWithApi(): LiveData<ApiResult<BaseResponse<CreditProfileResponse>>> {
        val liveData = BureauRepository
            .getCreditReport(FetchMode.API)
        // Each call builds a new mediator over a new repository request, unlike creditProfile,
        // which is shared across callers.
        val result = MediatorLiveData<ApiResult<BaseResponse<CreditProfileResponse>>>()
        result.addSource(liveData, BureauResultObserver(result, 1))
        return result
    }

    val creditProfile: LiveData<CreditProfileResponse> get() {
        if (profileLiveData == null) {
            val result = MediatorLiveData<CreditProfileResponse>()
            profileLiveData = result

            val mode: FetchMode = FetchMode.CACHE_AND_API
            val liveData = BureauRepository
                .getCreditReport(mode)
            if (mode != FetchMode.API) result.removeSource(liveData)

            // CreditProfileObserver gets the mode, the mediator and the source LiveData so it can
            // pass values into the shared mediator.
            result.addSource(liveData, CreditProfileObserver(mode, result, liveData))
        }
        return profileLiveData!!
    }

    /**
     * Copies the cached credit-report status; with no cached data, status defaults to true,
     * statusCode and statusMessage to "", and response stays null.
     */
    fun buildBureauProfileResponse(): BureauProfileResponse {
        val response = BureauProfileResponse()

        response.status = BureauApiCache.creditReportStatus?.data?.status ?: true

        response.statusCode = BureauApiCache.creditReportStatus?.data?.statusCode ?: ""

        response.statusMessage = BureauApiCache.creditReportStatus?.data?.statusMessage ?: ""

        response.response = BureauApiCache.creditReportStatus?.data?.response

        return response
    }

    val crossSellOffers: LiveData<CrossellModel?>
        get() {
            if (crossSellLiveData == null) crossSellLiveData =
                MediatorLiveData<CrossellModel?>()
                    .also {
                        // The mediator's only source is creditProfile, so this read also creates
                        // the profile LiveData if it was cleared.
                        it.addSource(creditProfile, CrossSellLoader.INSTANCE)
                    }

            return crossSellLiveData!!
        }

    /**
     * Returns true at once when AppPrefs.bureauDataAvailable is set. Otherwise it returns false
     * when the profile has no value yet, or when its status matches one of three not-found codes
     * ignoring case; for example, "user_not_found" gives false.
     */
    fun hasValidProfile(): Boolean {
        if (!AppPrefs.bureauDataAvailable) {
            val result = creditProfile.value
            return !(result == null
                    || "CUSTOMER_PROFILE_NOT_FOUND".equals(result.status, true)
                    || "USER_NOT_FOUND".equals(result.status, true)
                    || "REPORT_NOT_FOUND".equals(result.status, true))
        }
        return true
    } //End region

    //region Preload
    init {
        creditProfile
        UtmTracker.isSent = true
        // init{ is lazy loaded when used for the first time only
    }


    //endregion
    fun clearCache() {
        // After clearing, the next reads of creditProfile or crossSellOffers build new mediators
        // and request the report again, while existing observers keep the old ones.
        profileLiveData = null
        crossSellLiveData = null
        refreshTrigger = MutableLiveData<Int?>(0)
        UtmTracker.isSent = false
    }
}
