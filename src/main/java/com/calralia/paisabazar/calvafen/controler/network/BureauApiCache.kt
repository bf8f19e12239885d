package com.calralia.paisabazar.calvafen.controler.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.core.utils.prefs.stringPreference
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import java.util.HashMap
import app.storage2.PrefsStore

/**
 * Cache of bureau API results, each stored as a Gson JSON string under its own key in the
 * "bureau_api_cache" preferences.
 */
object BureauApiCache : PrefsStore("bureau_api_cache") {

    private var creditReportStatusJson by stringPreference(PrefsStore.appContext, "CREDIT_REPORT_STATUS_CACHE", prefs = prefs)
    private var offersResponseJson by stringPreference(PrefsStore.appContext, "OFFERS_RESPONSE", prefs = prefs)
    private var onDemandRefreshResponseJson by stringPreference(PrefsStore.appContext, "ON_DEMAND_REFRESH_RESPONSE", prefs = prefs)
    private var scoreChangeReasonsJson by stringPreference(PrefsStore.appContext, "SCORE_CHANGE_REASONS", prefs = prefs)
    private var personalInfoJson by stringPreference(PrefsStore.appContext, "PERSONAL_INFO", prefs = prefs)
    private var accountInfoJson by stringPreference(PrefsStore.appContext, "ACCOUNT_INFO", prefs = prefs)

    /**
     * Returns null when nothing is stored or the stored JSON no longer parses into this type, so
     * callers treat both as a cache miss.
     */
    fun getCreditReportStatus(): ApiResult.Success<BaseResponse<CreditProfileResponse>>? {
        return if (!TextUtils.isEmpty(creditReportStatusJson)) {
            try {
                // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds the
                // nested BaseResponse payload rather than plain maps.
                val type =
                    object : TypeToken<ApiResult.Success<BaseResponse<CreditProfileResponse>>>() {}.type
                 Gson().fromJson(creditReportStatusJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun getOffersResponse(): ApiResult.Success<BaseResponse<OffersResponseModel>>? {
        return if (!TextUtils.isEmpty(offersResponseJson)) {
            try {
                val type =
                    object : TypeToken<ApiResult.Success<BaseResponse<OffersResponseModel>>>() {}.type
                 Gson().fromJson(offersResponseJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Entries are keyed by a string, each holding one cached personal-info result; null means
     * nothing stored or unreadable JSON.
     */
    fun getPersonalInfo(): HashMap<String, ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>>? {
        return if (!TextUtils.isEmpty(personalInfoJson)) {
            try {
                val type =
                    object : TypeToken<HashMap<String, ApiResult.Success<BaseResponse<PersonalInfoResponseV1>>>?>() {}.type
                 Gson().fromJson(personalInfoJson, type)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Replaces whatever was cached before; the JSON written here is what getCreditReportStatus
     * reads back.
     */
    fun setCreditReportStatus(success: ApiResult.Success<BaseResponse<CreditProfileResponse>>) {
        creditReportStatusJson = Gson().toJson(success)
    }
}
