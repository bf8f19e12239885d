/*
 * Singleton repository for account-related network calls, with every endpoint reached through the
 * v1 service that getApiService returns. Two reads, gold investment and the step-up banner, go
 * through handleCachingAndApiCall from BaseRepository. Each passes five things: a LiveData holder,
 * an API lambda, a lambda that reads cached JSON from MyAccountApiCache, a lambda that writes it,
 * and a status extractor. The remaining methods wrap a single API call in safeApiCall and return
 * its ApiResult without caching. The Koin module is loaded in init, which runs when the object is
 * first accessed, before any service lookup.
 */
package com.pb.module.myaccount.network

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import org.koin.core.context.loadKoinModules
import app.cache2.CacheEntry
import app.cache2.CachePolicy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.mvvm.repos.BaseRepository
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.creditLine.models.StepUpPositionResponse
import com.pb.module.myaccount.di.networkModule
import com.pb.module.myaccount.models.VisitRequest
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.myAccount.model.GoldInvestment
import com.melveTix.modules.myAccount.model.LeadDetailsRequest
import com.melveTix.modules.myAccount.model.LogoutSessionsRequest
import com.calralia.paisabazar.login.model.DeviceInfoModel
import com.calralia.paisabazar.myaccount.model.SBMCardRequest
import com.calralia.paisabazar.myaccount.model.SBMCardResponse
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object MyAccountRepository : BaseRepository() {
    /**
     * Koin's inject resolves lazily on first access, so this lookup happens only after init has
     * registered networkModule.
     */
    private val apiServiceV1: MspApiService by inject(named("https://api.msp.example/MSP/api/v1/"))

    private val apiServiceV2: MspApiService by inject(named("https://api.msp.example/MSP/api/v2/"))

    init {
        // Registers the module the lazy service injections depend on; it runs once per process, at
        // object initialisation.
        loadKoinModules(networkModule)
        // Created but never used
        MutableLiveData<Any>()
    }

    /**
     * Holds the latest step-up banner result. Because this is an object-level field, every caller
     * in the process shares it.
     */
    private val stepUpBannerCache = MutableLiveData<ApiResult<BaseResponse<StepUpPositionResponse>>>()

    private val goldInvestmentCache = MutableLiveData<ApiResult<BaseResponse<GoldInvestment>>>()

    /**
     * Every call below goes through this one selector, so changing it switches all endpoints
     * together.
     */
    private fun getApiService() = apiServiceV1


    /**
     * Uses CACHE_AND_API with a 24-hour expiry, that is 24*60*60*1000 = 86,400,000 ms.
     */
    fun getGoldInvestmentDetails() =
        handleCachingAndApiCall(
            goldInvestmentCache,

            {
                // customerId is read from AppPrefs on each call, so a changed customer is used on
                // the next fetch.
                getApiService().getGoldInvestmentDetails(hashMapOf("customerId" to AppPrefs.bureauCustomerId))
            },

            //Cache Fetch
            {
                val cacheData = MyAccountApiCache.goldInvestmentJson
                // An empty or absent string counts as no cache. Malformed JSON is also caught and
                // turned into null, so both cases return null to the caller.
                if (!TextUtils.isEmpty(cacheData)) {
                    try {
                        Gson().fromJson(cacheData, object :
                            TypeToken<CacheEntry<ApiResult.Success<BaseResponse<GoldInvestment>>>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                } else
                    null
            },

            //Cache Save
            {
                val gson = Gson()
                // The value is wrapped in CacheEntry so it matches the
                // type read back above.
                MyAccountApiCache.goldInvestmentJson = gson.toJson(CacheEntry(it))
            },

            //Cache Status
            {
                // Passes the response status of the successful result to handleCachingAndApiCall.
                it.data.status
            },

            cachePolicy = CachePolicy(
                type = FetchMode.CACHE_AND_API,
                expires = 24 * 60 * 60 * 1000L
            )
        )

    /**
     * Uses TIME_EXPIRY with a one-hour expiry, that is 1*60*60*1000 = 3,600,000 ms.
     */
    fun getStepUpBannerPosition() =
        handleCachingAndApiCall(
            stepUpBannerCache,

            {
                getApiService().getDashboardBannersSbmPosition()
            },

            //Cache Fetch
            {
                val cacheData = MyAccountApiCache.stepUpBannerJson
                if (!TextUtils.isEmpty(cacheData)) {
                    try {
                        Gson().fromJson(cacheData, object :
                            TypeToken<CacheEntry<ApiResult.Success<BaseResponse<StepUpPositionResponse>>>>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                } else
                    null
            },

            //Cache Save
            {
                val gson = Gson()
                // The value is wrapped in CacheEntry to match the type read back above.
                MyAccountApiCache.stepUpBannerJson = gson.toJson(CacheEntry(it))
            },

            //Cache Status
            {
                it.data.status
            },

            cachePolicy = CachePolicy(
                type = FetchMode.TIME_EXPIRY,
                expires = 1 * 60 * 60 * 1000L
            )
        )


    /**
     * Both ids are read from AppPrefs when the call is made, then sent together in SBMCardRequest.
     */
    suspend fun getStepUpCardDetails(): ApiResult<BaseResponse<SBMCardResponse>> {
        val customerId = AppPrefs.bureauCustomerId
        val visitorId = AppPrefs.visitorIdBureau
        val sbmCardRequest = SBMCardRequest(customerId, visitorId)
        return safeApiCall {
            getApiService().getStepUpCardDetails(sbmCardRequest)
        }
    }


    /**
     * This and each suspend function below forwards one call to the v1 service through safeApiCall
     * and returns its ApiResult unchanged, with no caching.
     */
    suspend fun createVisitSync1(visitRequest: VisitRequest) =
        safeApiCall {
            getApiService().createVisit(visitRequest)
        }

    suspend fun getBureauUserDetails() =
        safeApiCall { getApiService().getBureauUserDetails() }

    suspend fun getLeadDetails(leadDetailsRequest: LeadDetailsRequest) =
        safeApiCall { getApiService().getLeadsDetail(leadDetailsRequest) }

    suspend fun getLeads() =
        safeApiCall {
            getApiService().getLeads(hashMapOf("customerId" to AppPrefs.bureauCustomerId))
        }

    suspend fun getMyAccountSessions() =
        safeApiCall { getApiService().getMyAccountSessions() }

    suspend fun getVoucherEligibility() =
        safeApiCall {
            getApiService().getVoucherEligibility()
        }

    suspend fun logoutSessions(logoutSessionsRequest: LogoutSessionsRequest) =
        safeApiCall {
            getApiService().logoutSessions(logoutSessionsRequest)
        }

    /**
     * fcmMd5 is passed through as given, alongside the device info model.
     */
    suspend fun saveDeviceInfo(fcmMd5: String, deviceInfo: DeviceInfoModel) =
        safeApiCall {
            getApiService().saveDeviceInfo(fcmMd5, deviceInfo)
        }
}
