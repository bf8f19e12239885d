package com.pb.module.bureau

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1
import com.google.gson.Gson
import com.pb.util.prefs.AppPrefs

/**
 * Helpers of the credit-report (bureau) journey shared by its screens, the repository and the
 * app's routing: storing the profile the bureau API returns, reading a bureau's current score and
 * the journey flags kept while the forms are open. Java callers use the static forms
 * (BureauUtils.getCurrentScore) or the companion (BureauUtils.Companion / BureauUtils.companion).
 */
class BureauUtils {

    companion object {

        /** The companion as a static field, for Java callers that write BureauUtils.companion. */
        @JvmField
        val companion: Companion = this

        /** Set once the long-auth form (PAN, pincode) has been submitted in this run. */
        @JvmStatic
        var longAuthSubmitted: Boolean = false

        /** When true, leaving the onboarding form does not ask for confirmation. */
        @JvmStatic
        var confirmationDisabled: Boolean = false
            private set

        /** Whether the bureau form was left (dropped) before the profile was saved. */
        @JvmStatic
        var bureauFormDropped: Boolean = false
            private set

        @JvmStatic
        fun disableConfirmation(disable: Boolean) {
            confirmationDisabled = disable
        }

        @JvmStatic
        fun trackBureauFormDropped(dropped: Boolean) {
            bureauFormDropped = dropped
        }

        /**
         * Keeps the customer profile of a bureau reply: the profile as JSON, the bureau customer id
         * and that bureau data is now available. A null reply stores nothing.
         */
        @JvmStatic
        fun storeCustomerProfile(context: Context, response: CreditProfileResponse?) {
            if (response == null) return
            response.customerProfile?.let { AppPrefs.bureauProfileJson = Gson().toJson(it) }
            response.customerId?.let { AppPrefs.bureauCustomerId = it }
            AppPrefs.bureauDataAvailable = true
        }

        /**
         * Keeps a fetched credit profile: its customer profile as above, and whether the user has
         * reports from more than one bureau.
         */
        @JvmStatic
        fun storeCreditProfile(context: Context, response: CreditProfileResponse?) {
            if (response == null) return
            creditProfile = response
            storeCustomerProfile(context, response)
            AppPrefs.isMultiBureau = response.getBureauList().size > 1
        }

        /**
         * Records the report type the latest bureau reply gave ("RR" for a report received,
         * "No_Hit" when the bureau had no record).
         */
        @JvmStatic
        fun updateBureauStatus(response: Any?, status: String) {
            AppPrefs.bureauReportType = status
        }

        /**
         * Shows how far the current score moved from the latest earlier one on the view tagged
         * "scoreImpact" under [view] ("+12", "-5"); the view is hidden when there is no earlier
         * score to compare with.
         */
        @JvmStatic
        fun bindScoreImpact(context: Context, view: View, score: CreditScoreV1) {
            val impactView = view.findViewWithTag<TextView>("scoreImpact") ?: return
            val current = score.current
            val previous = score.previous?.values?.lastOrNull()
            if (current == null || previous == null) {
                impactView.visibility = View.GONE
                return
            }
            val change = current.intScore - previous.intScore
            impactView.text = if (change > 0) "+$change" else change.toString()
            impactView.setTextColor(ContextCompat.getColor(context, if (change < 0) R.color.red else R.color.green_600))
            impactView.visibility = View.VISIBLE
        }

        /**
         * The credit alerts screen (React Native stack "credit_alerts") for the bureau at [index];
         * null while the alert segment is not known.
         */
        @JvmStatic
        fun buildAlertIntent(context: Context, index: Int, segment: UserAlertSegmentResponse?): Intent? {
            if (segment == null) return null
            // Named by class name: the React Native entry screen is not always built with this file.
            val intent = Intent().setClassName(context, "com.melveTix.reactNative.PbReactNativeEntryActivity")
            intent.putExtra("REACT_NATIVE_STACK_NAME", "credit_alerts")
            intent.putExtra("BUREAU_INDEX", index)
            intent.putExtra("segment", segment.alertSegment?.segment)
            return intent
        }

        /**
         * Opens the offers screen for a "new" or "revisit" user, as the credit report's own offers
         * icon does (CreditReportActivity.openOffers).
         */
        @JvmStatic
        fun openOffersScreen(context: Context, userType: String) {
            // Named by class name: the offers screen is not always built with this file.
            val intent = Intent().setClassName(context, "com.melveTix.modules.rn.ui.activity.AppOffersActivity")
            intent.putExtra("userType", userType)
            context.startActivity(intent)
        }

        /**
         * The current score of the bureau at [index] in the profile's bureau list, or 0 when that
         * bureau, its report or its score is missing.
         */
        @JvmStatic
        fun getCurrentScore(response: CreditProfileResponse?, index: Int): Int {
            val list = response?.getBureauList() ?: return 0
            if (index < 0 || index >= list.size) return 0
            return list[index].response?.creditReportInformation?.score?.current?.intScore ?: 0
        }

        /**
         * The earlier scores of the bureau at index (in their stored order), under that index; an
         * empty map when the bureau or its earlier scores are missing.
         */
        @JvmStatic
        fun buildScoreMap(index: Int, response: CreditProfileResponse?): HashMap<Int, ArrayList<ScoreV1>> {
            val map = HashMap<Int, ArrayList<ScoreV1>>()
            val list = response?.getBureauList() ?: return map
            if (index < 0 || index >= list.size) return map
            val previous = list[index].response?.creditReportInformation?.score?.previous ?: return map
            map[index] = ArrayList(previous.values)
            return map
        }

        /**
         * Makes reportView open the credit-report journey (the React Native entry screen) with the
         * given extras and the retry count so far; a null view does nothing.
         */
        @JvmStatic
        fun openBureauPage(activity: android.app.Activity, reportView: android.view.View?, retryCount: Int, extras: android.os.Bundle) {
            reportView?.setOnClickListener {
                extras.putInt("retryCount", retryCount)
                launcher.ReactNativeLauncher.launch(activity, extras)
            }
        }

        /**
         * Shows how the current score moved since the latest earlier one ("+12", "-5", "0") in the
         * score_change view under root when it is a text view. False when either score is missing
         * or not a number, so the caller keeps the change hidden.
         */
        @JvmStatic
        fun bindScoreView(context: Context, root: android.view.View, score: CreditScoreV1?): Boolean {
            val current = score?.current?.score?.toIntOrNull() ?: return false
            val previous = score.previous?.values?.firstOrNull()?.score?.toIntOrNull() ?: return false
            val change = current - previous
            val view = root.findViewById<android.view.View>(com.calralia.paisabazar.R.id.score_change)
            if (view is android.widget.TextView) view.text = if (change > 0) "+$change" else change.toString()
            return true
        }

        /** The last credit profile kept by [storeCreditProfile], for the report-months lists. */
        @JvmStatic
        var creditProfile: CreditProfileResponse? = null

        /**
         * The report months of the bureau at index in the last stored profile: the current score
         * first, then the earlier ones in their stored order; empty when any of them is missing.
         */
        @JvmStatic
        fun getScoreList(index: Int): ArrayList<ScoreV1> {
            val list = ArrayList<ScoreV1>()
            val bureaus = creditProfile?.getBureauList() ?: return list
            if (index < 0 || index >= bureaus.size) return list
            val score = bureaus[index].response?.creditReportInformation?.score ?: return list
            score.current?.let { list.add(it) }
            score.previous?.values?.let { list.addAll(it) }
            return list
        }

        /**
         * Colour of a factor's band text: green for excellent/very good/good, orange for
         * average/fair, red for poor/very poor/bad, the theme blue for any other or no band.
         */
        @JvmStatic
        fun getScoreColor(context: Context, band: String?): Int {
            val colour = when (band?.trim()?.lowercase()) {
                "excellent", "very good", "good" -> com.calralia.paisabazar.R.color.green
                "average", "fair" -> com.calralia.paisabazar.R.color.deep_orange_400
                "poor", "very poor", "bad" -> com.calralia.paisabazar.R.color.red
                else -> com.calralia.paisabazar.R.color.theme_blue
            }
            return androidx.core.content.ContextCompat.getColor(context, colour)
        }
    }
}
