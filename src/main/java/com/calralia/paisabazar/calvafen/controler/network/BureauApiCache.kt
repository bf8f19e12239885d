/*
 * Persists selected bureau API results as JSON strings in the "bureau_api_cache" preference store
 * and turns them back into typed ApiResult.Success objects on read. Each public property is backed
 * by a private string preference. Setters serialize with Gson. Getters parse a fresh copy on every
 * access and yield null when nothing is stored or parsing fails. Personal info is kept as one map
 * keyed by a caller-supplied type string, and it is written only through cachePersonalInfo.
 * clearCache wipes the whole store at once.
 */
package com.calralia.paisabazar.calvafen.controler.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.utils.prefs.stringPreference
import com.calralia.paisabazar.calvafen.model.creditReport.OnDemandRefreshResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import java.util.HashMap
import app.storage2.PrefsStore

object BureauApiCache : PrefsStore("bureau_api_cache") {

    /**
     * These are the raw JSON fields, each stored under its key in this object's own prefs, so
     * clearCache removes them together.
     */
    private var creditReportStatusJson by stringPreference(PrefsStore.appContext, "CREDIT_REPORT_STATUS_CACHE", prefs = prefs)
    private var offersResponseJson by stringPreference(PrefsStore.appContext, "OFFERS_RESPONSE", prefs = prefs)
    private var onDemandRefreshResponseJson by stringPreference(PrefsStore.appContext, "ON_DEMAND_REFRESH_RESPONSE", prefs = prefs)
    private var scoreChangeReasonsJson by stringPreference(PrefsStore.appContext, "SCORE_CHANGE_REASONS", prefs = prefs)
    private var personalInfoJson by stringPreference(PrefsStore.appContext, "PERSONAL_INFO", prefs = prefs)
    private var accountInfoJson by stringPreference(PrefsStore.appContext, "ACCOUNT_INFO", prefs = prefs)

    var creditReportStatus: ApiResult.Success<BaseResponse<CreditProfileResponse>>?
        get() = if (!TextUtils.isEmpty(creditReportStatusJson)) {
            try {
                // The anonymous TypeToken subclass keeps the full generic type for Gson at
                // runtime, and @JvmSuppressWildcards keeps Kotlin from adding wildcards to that
                // type.
                val type =
                    object : TypeToken<@JvmSuppressWildcards ApiResult.Success<BaseResponse<CreditProfileResponse>>>() {}.type
                 Gson().fromJson<ApiResult.Success<BaseResponse<CreditProfileResponse>>>(creditReportStatusJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        set(value) {
            // Assigning null stores the text null, which is not empty, so a later read parses it
            // back to null.
            creditReportStatusJson = Gson().toJson(value)
        }

    var offersResponse: ApiResult.Success<BaseResponse<OffersResponseModel>>?
        get() = if (!TextUtils.isEmpty(offersResponseJson)) {
            try {
                val type =
                    object : TypeToken<@JvmSuppressWildcards ApiResult.Success<BaseResponse<OffersResponseModel>>>() {}.type
                 Gson().fromJson<ApiResult.Success<BaseResponse<OffersResponseModel>>>(offersResponseJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        set(value) {
            offersResponseJson = Gson().toJson(value)
        }

    val personalInfo: HashMap<String, ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>>?
        get() = if (!TextUtils.isEmpty(personalInfoJson)) {
            try {
                val type =
                    object : TypeToken<@JvmSuppressWildcards HashMap<String, ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>>?>() {}.type
                 Gson().fromJson<HashMap<String, ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>>>(personalInfoJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

    /** Replaces one bureau type's entry and writes the whole map back. */
    fun cachePersonalInfo(type: String, result: ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>) {
        // If nothing is stored or the stored map cannot be parsed, this starts from an empty map
        // and the older entries are dropped. For example, with {A=x} stored, caching B=y writes
        // {A=x, B=y}, while caching A=z replaces x.
        val map = personalInfo ?: HashMap()
        map[type] = result
        personalInfoJson = Gson().toJson(map)
    }

    var onDemandRefreshResponse: ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>?
        get() = if (!TextUtils.isEmpty(onDemandRefreshResponseJson)) {
            try {
                val type =
                    object : TypeToken<@JvmSuppressWildcards ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>>() {}.type
                Gson().fromJson<ApiResult.Success<BaseResponse<OnDemandRefreshResponse>>>(onDemandRefreshResponseJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        set(value) {
            onDemandRefreshResponseJson = Gson().toJson(value)
        }

    /** Drops every cached result of this store. */
    fun clearCache() = clearPrefs()
}
