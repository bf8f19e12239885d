/*
 * Singleton that fetches bureau data through two Koin-injected API services and hands results to
 * screens as LiveData. Credit report, offers, on-demand refresh and per-type personal info share
 * one pattern: seed a long-lived result LiveData from BureauApiCache when it lacks successful
 * data, build a fresh request LiveData, link the two through observeSource, and return one of them
 * by fetch mode. As a ResponseCallback it publishes pincode and application results into
 * profileResult, cityDetailResult and loadingState, which callers assign first. clearCache swaps
 * in new LiveData, so observers of the old instances get nothing further.
 */
package com.pb.module.bureau.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.BureauUtils
import com.pb.module.bureau.model.CityDetail
import com.pb.module.login.model.ApplyShortAuth
import com.pb.module.login.model.getBureauOffers as fetchBureauOffers
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.bureau.models.request.AdvisorLeadRequest
import com.melveTix.modules.bureau.models.request.FetchQuoteRequest
import com.calralia.paisabazar.calvafen.controler.network.BureauApiCache
import com.calralia.paisabazar.calvafen.controler.network.BureauApiService
import com.calralia.paisabazar.calvafen.controler.network.networkModule
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendDataRequest
import com.calralia.paisabazar.calvafen.downloadReport.models.CreateTokenDownloadReport
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenModel
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenUserInfoV2
import com.calralia.paisabazar.calvafen.model.PanValidationRequestModel
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.CityData
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel
import com.calralia.paisabazar.calvafen.model.v1.PaymentModelUtmDataV2
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.FetchQuoteRequestModel
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyRequestModel
import callback.ResponseCallback
import app.database.dao.BureauFlowController
import app.session.prefs.UserPrefs
import ui.helpers2.UtmTracker
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

object BureauRepository : BaseRepository(), ResponseCallback {

    @JvmField
    val instance: BureauRepository = this

    /**
     * inject returns a Lazy that looks up the service only on first .value, so the module load in
     * the init block below has already run even though that block is declared after this property.
     */
    private val apiServiceV1 = GlobalContext.get().inject<BureauApiService>(named("https://api2.lender.example/BSP/api/v1/"))

    /**
     * Same service type under the v2 qualifier; internal so code elsewhere in the module can reach
     * it.
     */
    internal val apiServiceV2 = GlobalContext.get().inject<BureauApiService>(named("https://api2.lender.example/BSP/api/v2/"))

    /**
     * Gives the v1 service. Here only validatePan, applyLongAuth and applyShortAuth use it; every
     * other call in this object that names a service uses apiServiceV2.
     */
    internal fun getApiService() = apiServiceV1.value

    init {
        loadKoinModules(networkModule)
    }

    /**
     * Shared credit-report result written by getCreditReport and cacheProfileResponse. It is a var
     * because clearCache replaces it, so a reference taken before a clear stops receiving updates.
     */
    var creditReportResult: MutableLiveData<ApiResult<BaseResponse<CreditProfileResponse>>> = MutableLiveData()
    var offersResult: MutableLiveData<ApiResult<BaseResponse<OffersResponseModel>>> = MutableLiveData()
    /**
     * One result LiveData per calvaFenType key, created on demand by getPersonalInfoResult.
     */
    internal var personalInfoByType: HashMap<String, MutableLiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>>> = HashMap()
    var onDemandRefreshResult: MutableLiveData<ApiResult<BaseResponse<OnDemandRefreshResponse>>> = MutableLiveData()

    /**
     * Publish targets for the ResponseCallback handlers. They stay null until a caller such as
     * BureauFormActivity assigns its own LiveData; until then the ?. calls drop the results.
     */
    var profileResult: MutableLiveData<BureauProfileResponse>? = null
    var cityDetailResult: MutableLiveData<CityDetail>? = null
    var loadingState: MutableLiveData<Boolean>? = null

    /**
     * Example: with fetchMode CACHE and a cached status, the shared result is seeded, no request
     * is wired, and the shared result is returned. With API the request is wired and its own
     * LiveData is returned. Any other mode wires the request and returns the shared result.
     */
    fun getCreditReport(fetchMode: FetchMode): LiveData<ApiResult<BaseResponse<CreditProfileResponse>>> {
        // Show cache data if available and the result isn't already set
        if (!hasSuccessData(creditReportResult) { it.data.status }) {
            BureauApiCache.creditReportStatus?.let {
                creditReportResult.setValue(it)
            }
        }

        val liveData = createResultLiveData {
            fetchCreditReportStatus()
        }
        // Wiring is skipped only when the caller asks for cache and a cached status exists.
        // observeSource receives the request, the shared target, a check for existing success
        // data, a writer into BureauApiCache and the status reader.
        if (fetchMode != FetchMode.CACHE || BureauApiCache.creditReportStatus == null) {
            observeSource(
                liveData,
                creditReportResult,
                { hasSuccessData(creditReportResult) { it.data.status } },
                { BureauApiCache.creditReportStatus = it },
                { it.data.status }
            )
            // Sets the global UtmTracker mode to CACHE only after a request has been wired.
            UtmTracker.fetchMode = FetchMode.CACHE
        }
        return if (fetchMode == FetchMode.API) liveData else creditReportResult
    }

    /**
     * Same cache-then-request pattern as getCreditReport, backed by BureauApiCache.offersResponse;
     * bureauList, userId and refreshData go straight to the request.
     */
    fun getBureauOffers(userId: String,bureauList: ArrayList<BureauDetail>, refreshData: Boolean, fetchMode: FetchMode): LiveData<ApiResult<BaseResponse<OffersResponseModel>>> {

        // Show cache data if available and the result isn't already set
        if (!hasSuccessData(offersResult) { it.data.status }) {
            BureauApiCache.offersResponse?.let {
                offersResult.setValue(it)
            }
        }

        val liveData = createResultLiveData {
            // Goes through the import alias of the top-level getBureauOffers; without the alias
            // the name would resolve to this member.
            fetchBureauOffers(bureauList, userId, refreshData)
        }

        if (fetchMode != FetchMode.CACHE || BureauApiCache.offersResponse == null) {
        observeSource(
            liveData,
            offersResult,
            { hasSuccessData(offersResult) { it.data.status } },
            { BureauApiCache.offersResponse = it },
            { it.data.status }
         )
        }

        return if (fetchMode == FetchMode.API) liveData else offersResult



    }

    /**
     * Unlike the other cached flows, this one always wires the request to onDemandRefreshResult,
     * even on a cache hit. isCached only chooses whether the shared result or the raw request is
     * returned.
     */
    fun getOnDemandOrAutoRefresh(
        calvaFenTypeList: ArrayList<String>,
        userId: String,
        isOnDemand: Boolean,
        isCached: Boolean
    ): LiveData<ApiResult<BaseResponse<OnDemandRefreshResponse>>> {

        // Show cache data if available and the result isn't already set
        if (!hasSuccessData(onDemandRefreshResult) { it.data.status }) {
            BureauApiCache.onDemandRefreshResponse?.let {
                onDemandRefreshResult.setValue(it)
            }
        }

        val liveData = createResultLiveData {
            // The flag is the request's auto-refresh one: the dashboard passes true for the
            // profile's auto-refresh list and the score card false for its on-demand button.
            requestOnDemandRefresh(
                userId,
                isOnDemand,
                calvaFenTypeList
            )
        }
        observeSource(
            liveData,
            onDemandRefreshResult,
            { hasSuccessData(onDemandRefreshResult) { it.data.status } },
            { BureauApiCache.onDemandRefreshResponse = it },
            { it.data.status }
        )
        return if (isCached) onDemandRefreshResult else liveData
    }

    /**
     * Per-type variant of the cache pattern. The cache is a map keyed by calvaFenType and each
     * type has its own shared result, so fetching one type never overwrites another type's
     * LiveData.
     */
    fun getPersonalInfo(requestModel: FactorRequestModel, fetchMode: FetchMode): LiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>> {
        if (!hasSuccessData(personalInfoByType[requestModel.calvaFenType]) { it.data.status }) {
            BureauApiCache.personalInfo?.let {
                // Seeds only this type's LiveData, from the cached map's entry under the same key.
                getPersonalInfoResult(requestModel.calvaFenType).setValue(it[requestModel.calvaFenType])
            }
        }

        val liveData = createResultLiveData {
            getPersonalInfoLiveData(requestModel)
        }
        // In CACHE mode, wiring is skipped only when this particular type is cached; a cache that
        // holds only other types still triggers a request.
        if (fetchMode != FetchMode.CACHE || BureauApiCache.personalInfo?.get(requestModel.calvaFenType) == null) {
            observeSource(
                liveData,
                getPersonalInfoResult(requestModel.calvaFenType),
                { hasSuccessData(personalInfoByType[requestModel.calvaFenType]) { it.data.status } },
                { BureauApiCache.cachePersonalInfo(requestModel.calvaFenType, it) },
                { it.data.status }
            )
        }
        return if (fetchMode == FetchMode.API) liveData else getPersonalInfoResult(requestModel.calvaFenType)
    }

    /**
     * Creates the LiveData for a type on first use. Repeated calls for one type return the same
     * instance, so seeding, wiring and the returned value all refer to it.
     */
    fun getPersonalInfoResult(type: String): MutableLiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>> {
        if (personalInfoByType[type] == null) {
            personalInfoByType[type] = MutableLiveData()
        }
        return personalInfoByType[type]!!
    }

    /**
     * The plain wrappers from here on return a new LiveData from createResultLiveData on every
     * call and never touch the repository cache.
     */
    fun getScoreTrend(scoreTrendDataRequest: ScoreTrendDataRequest) = createResultLiveData {
        apiServiceV2.value.getScoreTrend(scoreTrendDataRequest)
    }

    fun validatePan(pan: String) = createResultLiveData {
        getApiService().validatePan(PanValidationRequestModel(pan))
    }

    fun updateBureauProfile(updateBureauProfileRequest: BuProfileUpdateRequest) = createResultLiveData {
        apiServiceV2.value.updateBureauProfile(updateBureauProfileRequest)
    }

    fun getCustomerDetails() = createResultLiveData { apiServiceV2.value.getCustomerDetails() }

    fun getUserAlertSegment() = createResultLiveData {
        // AppPrefs.bureauCustomerId is read inside the block, when the request runs, not when this
        // method is called.
        apiServiceV2.value.getUserAlertSegment(AppPrefs.bureauCustomerId)
    }

    fun updateUserAlertState(segment: String) = createResultLiveData {
        // Fully qualified so it targets the package-level function; unqualified, the name would
        // resolve to this member and call itself.
        com.pb.module.bureau.repository.updateUserAlertState(segment)
    }

    fun getUserAllAlerts() = createResultLiveData {
        apiServiceV2.value.getUserAllAlerts(AppPrefs.bureauCustomerId, false, true)
    }

    fun createFetchQuotePostRequest(model: FetchQuoteRequestModel) = createResultLiveData {
        apiServiceV2.value.createFetchQuotePostRequest(model)
    }

    fun getLatestAdvisoryPayment() = createResultLiveData { apiServiceV2.value.getLatestAdvisoryPayment() }

    /**
     * Builds a CREDIT_HEALTH payment-token request from stored prefs and the saved customer
     * profile. The !! throws if UserPrefs holds no customer profile.
     */
    fun getPaymentToken(amountPlanName: String, isChrFreeTrial: Boolean): LiveData<ApiResult<BaseResponse<PaymentTokenResponse>>> {
        val model = PaymentTokenModel()
        model.customerId = AppPrefs.bureauCustomerId
        val user = UserPrefs.getCustomerProfile(application)!!

        model.collectionsOrderId = null
        model.productType = "CREDIT_HEALTH"
        model.rectificationPlanName = null
        model.paymentPlanName = amountPlanName
        // A true flag is sent as true and a false flag as null.
        model.isChrFreeTrial = isChrFreeTrial.let { if (it) true else null }
        model.collectionsUserId = null
        val userInfo = PaymentTokenUserInfoV2()
        userInfo.email = AppPrefs.userEmail
        userInfo.mobileNumber = AppPrefs.userMobile
        userInfo.userId = user.userId
        userInfo.address = AppPrefs.userAddressLine1
        userInfo.cityId = AppPrefs.currentCityId
        userInfo.dob = AppPrefs.userDOB
        userInfo.employmentTypeId = user.employmentTypeId
        userInfo.employmentSubTypeId = user.employmentSubTypeId
        // Joins first and last name with one space, so "A" and "B" give "A B".
        userInfo.customerName = user.firstName + " " + user.lastName
        userInfo.monthlyIncome = user.monthlyIncome
        userInfo.pincode = user.pincode
        userInfo.employerName = user.employer
        userInfo.visitId = AppPrefs.visitorIdBureau
        model.userInfo = userInfo
        model.rankFactors = null
        val utmData = PaymentModelUtmDataV2()
        utmData.utmTerm = "LENDER_CREDIT_HEALTH"
        utmData.utmSource = "bureau_crosssell_app_android"
        utmData.utmMedium = "my-account-new"
        model.utmData = utmData

        return createResultLiveData { apiServiceV2.value.getPaymentToken(model) }
    }

    /**
     * Resets the cached flows: new LiveData instances replace the old ones, the AppPrefs bureau
     * details are blanked and BureauApiCache is cleared. profileResult, cityDetailResult and
     * loadingState are left as they are.
     */
    fun clearCache() {
        creditReportResult = MutableLiveData()
        offersResult = MutableLiveData<ApiResult<BaseResponse<OffersResponseModel>>>()
        personalInfoByType = HashMap()
        onDemandRefreshResult = MutableLiveData()

        AppPrefs.myAccountBureauDetails = ""
        BureauApiCache.clearCache()
    }

    /**
     * Suspending twin of applyOffer. safeApiCall hands the result straight to the coroutine
     * instead of through LiveData; both post applyQuotes on the v2 service.
     */
    suspend fun applyOfferBSP(offerApplyRequestModel: QuoteApplyRequestModel) = safeApiCall {
        apiServiceV2.value.applyQuotes(offerApplyRequestModel)
    }


    fun applyOffer(offerApplyRequestModel: QuoteApplyRequestModel) =
            createResultLiveData { apiServiceV2.value.applyQuotes(offerApplyRequestModel) }

    fun createAdvisorLead(advisorLeadRequest: AdvisorLeadRequest) = createResultLiveData {
        apiServiceV2.value.createAdvisorLead(advisorLeadRequest)
    }

    fun getCityDetailsFromPincode(pincode: String) = createResultLiveData {
        apiServiceV2.value.getCityDetails(pincode)
    }

    suspend fun fetchQuotes(fetchQuoteRequest: FetchQuoteRequest) = safeApiCall {
        apiServiceV2.value.fetchQuotes(fetchQuoteRequest)
    }

    fun createDownloadReportToken(createTokenDownloadReport: CreateTokenDownloadReport) =
        createResultLiveData {
            apiServiceV2.value.createDownloadReportToken(createTokenDownloadReport)
        }

    fun getEmployerList(text:String) = createResultLiveData {
         apiServiceV2.value.getEmployerList( text)
    }

    /**
     * Stores a profile response as the credit-report result and cache entry, so a later
     * getCreditReport in CACHE mode is served without a request. setValue means this must run on
     * the main thread.
     */
    fun cacheProfileResponse(
        response: BureauProfileResponse
    ) {


        // Cache the result
        val bufetchCreditReportResponse =BaseResponse(
            status = response.status,
            statusCode = response.statusCode,
            statusMessage = response.statusMessage,
            response = response.response)

        val result = ApiResult.Success(bufetchCreditReportResponse)
        creditReportResult.setValue(result)
        BureauApiCache.creditReportStatus = result

        // Each bureau entry whose status is REPORT_RECEIVED or NO_HIT (compared ignoring case)
        // triggers one BureauUtils update that receives the whole response; other statuses are
        // skipped. Example: two entries both "report_received" give two "RR" calls.
        response.response.let { it: CreditProfileResponse? ->
            if (it != null) {
                if (it.getBureauList().isNotEmpty()) {
                    for (item in response.response.getBureauList()) {
                        if (item.status.equals("REPORT_RECEIVED", ignoreCase = true)) {
                           BureauUtils.updateBureauStatus(response,"RR");
                        } else if (item.status.equals("NO_HIT", ignoreCase = true)) {
				            BureauUtils.updateBureauStatus(response,"No_Hit");
                        }
                    }
                }
            }
        }

    }

    /**
     * Dispatches by the request type string and ignores any other type. Each branch clears
     * loadingState first and casts the body to the model of that request.
     */
    override fun handleResponse(requestBody: Any?, responseBody: Any?, type: String) {
        if (type == "utility/city/pincode/"){
            loadingState?.setValue(false)
            val cityData = responseBody as CityData
            // Only the first city is used. A null or empty list still publishes a CityDetail,
            // holding nulls and a message, so observers always get a value.
            if (cityData.response?.isNotEmpty() == true) {
                val cityModel = cityData.response[0]
                cityDetailResult?.setValue(
                    CityDetail(
                        cityModel.city,
                        cityModel.cityId,
                        cityModel.district,
                        cityModel.stateId)
                )
            }
            else{
                cityDetailResult?.setValue(CityDetail(
                    null,
                    null,
                    null,
                    null,
                    "Somthing went wrong")
                )
            }
        }else if (type == "bureauApplication/apply"){
            loadingState?.setValue(false)
            val responseModel = responseBody as BureauProfileResponse
            // On success the customer profile is stored both as JSON in UserPrefs and through
            // BureauFlowController before profileResult fires, so observers already find it saved.
            // A false status publishes null.
            if (responseModel.status) {
                if (responseModel.response.customerProfile != null) {
                    val customerProfile = responseModel.response.customerProfile
                    val profile = Gson().toJson(customerProfile)

                    UserPrefs.setCustomerProfile(application, profile)
                    BureauFlowController.saveCustomerProfile(application, customerProfile)

                }
                profileResult?.setValue(responseModel)
            }
            else {
                profileResult?.setValue(null)
            }
        }


    }

    /**
     * Error messages are handled like server errors. For apply, a null profile is also published.
     */
    override fun handleErrorMessage(requestBody: Any?, responseBody: Any?, type: String) {
        handleServerError(requestBody, responseBody, type)
        if (type == "bureauApplication/apply") {
            profileResult?.setValue(null)
        }
    }

    /**
     * On a server error the pincode flow gets a placeholder CityDetail with a message, while the
     * apply flow only clears loading; handleErrorMessage adds the null profile for apply.
     */
    override fun handleServerError(requestBody: Any?, responseBody: Any?, type: String) {
        if (type == "utility/city/pincode/"){
            loadingState?.setValue(false)
            cityDetailResult?.setValue(CityDetail(
                null,
                null,
                null,
                null,
                "No Data Available"))
        }else if (type == "bureauApplication/apply"){
            loadingState?.setValue(false)
        }
    }

    /**
     * Relays each value of the v1 long-auth request through a MediatorLiveData, which observes its
     * source only while the mediator itself has active observers.
     */
    fun applyLongAuth(requestModel: BureauProfileRequest): LiveData<ApiResult<BureauProfileResponse>> {

        val result = MediatorLiveData<ApiResult<BureauProfileResponse>>()
        result.addSource(createResultLiveData { getApiService().applyLongAuth(requestModel) }) {
            result.setValue(it)
        }
        return result

    }

    /**
     * Same relay for the short-auth request on the v1 service.
     */
    fun applyShortAuth(applyShortAuth: ApplyShortAuth): LiveData<ApiResult<BureauProfileResponse>> {

        val result = MediatorLiveData<ApiResult<BureauProfileResponse>>()
        result.addSource(createResultLiveData { getApiService().applyShortAuth(applyShortAuth) }) {
            result.setValue(it)
        }
        return result

    }

}
