/*
 * Starts a credit report download for the bureau at index selectedScore, working only from the
 * credit report already cached by BureauRepository. Both entry points parse the report-months JSON
 * into a ScoreV1 history list, check the bureau index, then branch on the profile's evreRo data.
 * Depending on that data, they request a download token and hand its LiveData result to an
 * observer, show the CreditReportFileDownload dialog, or open another screen. callDownloadReport
 * decides by evreRo.eligible, while callDownloadReportFromFactor decides by a remote-config
 * free-plan flag and the last payment status. One shared instance is kept in the companion object.
 */
package com.calralia.paisabazar.calvafen.downloadReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import calvafen.args.EvreRoArgs
import calvafen.args.CreditReportDownloadArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.reactNative.PbReactNativeEntryActivity
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload
import com.calralia.paisabazar.calvafen.downloadReport.models.CreateTokenDownloadReport
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1
import credit.report.CreditProfileObserver
import credit.report.ReportDownloadObserver
import app.session.prefs.UserPrefs

class DownloadReportManager {
    /**
     * Returns with no feedback when the cached report is not a Success, the bureau list is empty,
     * selectedScore is past the last bureau, or evreRo is null. mActivity must be an
     * AppCompatActivity on the non-eligible path, because the dialog is shown through its
     * supportFragmentManager.
     */
    fun callDownloadReport(selectedScore: Int, reportMonths: String, mActivity: Activity, factor2enabled: Boolean) {
        val bureauRepository = BureauRepository

        // Reads the current value of the cache-mode LiveData at once; no load is awaited, so a
        // report that is not loaded yet leads to the silent return below.
        val apiCreditProfileResponse =
            bureauRepository
                .getCreditReport(FetchMode.CACHE)
                .value
        if (apiCreditProfileResponse is ApiResult.Success<*>) {
            val apiCreditProfileSuccess =
                (apiCreditProfileResponse as ApiResult.Success<BaseResponse<CreditProfileResponse?>>)

            val isCreditProfileEmpty = !(
                    apiCreditProfileSuccess.data.response != null &&
                            apiCreditProfileSuccess.data.response!!.getBureauList() != null &&
                            apiCreditProfileSuccess.data.response!!.getBureauList().isNotEmpty())

            if (isCreditProfileEmpty) {
                return
            }

            // Index guard: with 3 bureaus the last index is 2, so selectedScore 3 gives 2 < 3 and
            // returns, while selectedScore 2 goes on.
            if (apiCreditProfileSuccess.data.response!!.getBureauList()!!.size - 1 < selectedScore) {
                return
            }
            val typeMyType = object : TypeToken<ArrayList<ScoreV1?>?>() {}.type
            // If the parse yields null, as it does for JSON null, the history falls back to an
            // empty list.
            val historyList = Gson().fromJson<ArrayList<ScoreV1>>(reportMonths, typeMyType) ?: arrayListOf()
            val creditProfileResponse = apiCreditProfileSuccess.data.response

            val userPrefs = UserPrefs.getCustomerProfile(mActivity)

            val finalCreditProfileResponse: CreditProfileResponse? = creditProfileResponse

            if (finalCreditProfileResponse != null) {
                // Built before the evreRo check, from the selected bureau's applicationId
                // and the stored mobile number.
                val createTokenDownloadReport = CreateTokenDownloadReport(
                    creditProfileResponse!!.getBureauList()!!
                        .get(selectedScore).applicationId, AppPrefs.userMobile
                )

                if (finalCreditProfileResponse.evreRo == null) {
                    return
                }

                // Eligible users get a download token requested for the selected bureau. The
                // observer receives the whole profile, the history, the index, the customer
                // profile and factor2enabled, and handles the result from there.
                if (finalCreditProfileResponse.evreRo!!.eligible) {
                    val reportDownloadSubscriber = CreditProfileObserver(
                        mActivity,
                        finalCreditProfileResponse,
                        historyList,
                        selectedScore,
                        userPrefs,
                        factor2enabled
                    )
                    // observeForever attaches without a lifecycle owner, so the observer gets
                    // updates whatever state mActivity is in; nothing in this method removes it.
                    bureauRepository.createDownloadReportToken(
                        createTokenDownloadReport
                    )
                        .observeForever(reportDownloadSubscriber)
                } else {
                    // Non-eligible users get the download dialog built directly, with plan type 1,
                    // the parsed history and the selected index, and no token is requested.
                    val fragmentBuilder =
                        CreditReportFileDownload.serviceFactory.builder() as CreditReportDownloadArgs

                    fragmentBuilder.setEvreRo(finalCreditProfileResponse.evreRo!!)
                    fragmentBuilder.setToken("")
                    fragmentBuilder.setData(historyList)
                    fragmentBuilder.setIndex(selectedScore)
                    fragmentBuilder.setUserId(userPrefs?.userId!!)
                    fragmentBuilder.setApplicationId("")
                    fragmentBuilder.setPlanType(1)
                    (fragmentBuilder.build() as CreditReportFileDownload).show(
                        (mActivity as AppCompatActivity).supportFragmentManager,
                        "CreditReportFileDownload"
                    )
                }
            }
        }
    }

    /**
     * Uses the same guards and history parsing as callDownloadReport. Here the branch is chosen by
     * the free-plan remote-config flag and the last payment status, and a null evreRo shows a
     * toast instead of returning silently.
     */
    @Suppress("DEPRECATION")
    fun callDownloadReportFromFactor(
        selectedScore: Int,
        reportMonths: String,
        mActivity: Activity,
        factor2enabled: Boolean
    ) {
        val bureauRepository = BureauRepository

        val apiCreditProfileResponse =
            bureauRepository
                .getCreditReport(FetchMode.CACHE)
                .value
        if (apiCreditProfileResponse is ApiResult.Success<*>) {
            val apiCreditProfileSuccess =
                (apiCreditProfileResponse as ApiResult.Success<BaseResponse<CreditProfileResponse?>>)

            val isCreditProfileEmpty = !(
                    apiCreditProfileSuccess.data.response != null &&
                            apiCreditProfileSuccess.data.response!!.getBureauList() != null &&
                            apiCreditProfileSuccess.data.response!!.getBureauList().isNotEmpty())

            if (isCreditProfileEmpty) {
                return
            }

            if (apiCreditProfileSuccess.data.response!!.getBureauList().size - 1 < selectedScore) {
                return
            }
            val typeMyType = object : TypeToken<ArrayList<ScoreV1?>?>() {}.type
            val historyList: ArrayList<ScoreV1> = Gson().fromJson<ArrayList<ScoreV1>>(reportMonths, typeMyType) ?: arrayListOf()
            val creditProfileResponse = apiCreditProfileSuccess.data.response

            // Repeats the checks above on the local copy; the calls below on
            // creditProfileResponse, made without !!, rely on these checks for a non-null value
            // and a valid index.
            val isCreditProfileEmpty2 = !(
                    creditProfileResponse != null &&
                            creditProfileResponse.getBureauList() != null &&
                            creditProfileResponse.getBureauList().isNotEmpty())

            if (isCreditProfileEmpty2) {
                return
            }

            if (creditProfileResponse.getBureauList().size - 1 < selectedScore) {
                return
            }

            val userPrefs = UserPrefs.getCustomerProfile(mActivity)

            val evreRo = creditProfileResponse.evreRo
            if (evreRo != null) {
                // The free-plan path is taken only when the remote flag is on and chrFreeTrial is
                // present; otherwise the last payment status decides.
                if (AppRemoteConfig.isChrFreePlanEnabled && evreRo.chrFreeTrial != null) {
                    if (evreRo.chrFreeTrial.subscribedCHRFreeTrial) {
                        val intent =
                            Intent(mActivity.getBaseContext(), PbReactNativeEntryActivity::class.java)
                        val bundle = Bundle()
                        // The entry activity is told which stack to open and gets the raw
                        // reportMonths JSON and the index, not the parsed history list.
                        bundle.putString("REACT_NATIVE_STACK_NAME", "chr")
                        bundle.putString("reportMonths", reportMonths)
                        bundle.putInt("selectedScore", selectedScore)
                        intent.putExtras(bundle)
                        mActivity.startActivity(intent)
                    } else {
                        (EvreRoLandingActivity.serviceFactory.builder() as EvreRoArgs)
                            .also {
                                it.setEvreRo(evreRo)
                                // The request code is 222 when factor2enabled is true and 223
                                // otherwise; the landing launch in the final branch always uses
                                // 222.
                                it.startForResult(
                                    mActivity,
                                    (if (factor2enabled) {
                                        222
                                    } else {
                                        223
                                    })
                                )
                            }
                    }
                } else if (evreRo
                        .lastPaymentDetails
                        .paymentStatus != null &&
                    evreRo.lastPaymentDetails.paymentStatus.equals("success", true)
                ) {
                    // Reached only when the free-plan path is not taken and paymentStatus equals
                    // success ignoring case, so SUCCESS or Success also match; a null status goes
                    // to the landing screen instead.
                    val createTokenDownloadReport = CreateTokenDownloadReport(
                        creditProfileResponse.getBureauList()
                            .get(selectedScore).applicationId, AppPrefs.userMobile
                    )

                    // Unlike callDownloadReport, this observer gets only evreRo, not the whole
                    // profile or factor2enabled.
                    val reportDownloadSubscriber = ReportDownloadObserver(
                        mActivity,
                        evreRo,
                        historyList,
                        selectedScore,
                        userPrefs
                    )

                    bureauRepository.createDownloadReportToken(
                        createTokenDownloadReport
                    ).observeForever(reportDownloadSubscriber)
                } else {
                    (EvreRoLandingActivity.serviceFactory.builder() as EvreRoArgs)
                        .also {
                            it.setEvreRo(evreRo)
                            // Any other payment status, or none, opens the landing screen for a
                            // result with code 222 whatever factor2enabled is.
                            it.startForResult(mActivity, 222)
                        }
                }
            }

            // Every branch above needs a non-null evreRo, so each call either takes one
            // branch or shows this toast.
            if (creditProfileResponse.evreRo == null) {
                Toast.makeText(mActivity, "Data not available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: DownloadReportManager? = null

        /** The shared manager, made on first use. */
        @JvmStatic
        fun getInstance(): DownloadReportManager =
            instance ?: synchronized(this) { instance ?: DownloadReportManager().also { instance = it } }
    }
}
