/*
 * Extension functions for BureauAdvisoryFragment: banner auto-scrolling and two click handlers
 * that send analytics built from the view model's credit profile and bureau type. onAdvisoryClick
 * reads the label and user type from the bureau entry that matches bureauType, and score bands
 * from every bureau. Whether or not an event was sent, it then opens the advisory flow.
 * onLowScoreClick sends a fixed event and then clicks the fragment's action button.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melveTix.modules.bureau.utils.scrollIndefinitely
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEventFactory
import app.util4.CommonUtils

/**
 * Inside apply, lifecycleScope resolves to the fragment's scope, and scrollIndefinitely acts on
 * recyclerView. launchWhenStarted pauses the 6000 ms loop while the fragment is below STARTED.
 */
fun BureauAdvisoryFragment.scrollBannerIndefinitely(recyclerView: RecyclerView) {
    recyclerView.apply {
        lifecycleScope.launchWhenStarted {
            scrollIndefinitely(6000L)
        }
    }
}

fun BureauAdvisoryFragment.onAdvisoryClick(view: View) = with(viewModel) {
    val profile = creditProfile
    // No event is built unless bureauType is non-empty and a profile exists. The matched detail is
    // the first bureau whose calvaFenType equals bureauType, with case counted.
    if (bureauType.isNotEmpty() && profile != null) {
        val detail = profile.getBureauList().firstOrNull { it.calvaFenType.equals(bureauType, false) }
        val map: HashMap<String, Any?> = hashMapOf(
            "screenName" to "buDashboard",
            "category" to "buAdvisoryApply", "dashboardType" to "advisory",
            "previousScreen" to AnalyticsParams.ownerId,
            "action" to "clicked",
        )
        //add credit label
        detail?.let {
            // The status REPORT_RECEIVED, in any case, becomes "RR". Any other status is sent as
            // it is.
            map["label"] =
                if (it.status.equals("REPORT_RECEIVED", ignoreCase = true)) {
                    "RR"
                } else {
                    it.status
                }
            //add credit score
            for (i in creditProfile?.getBureauList()!!.indices) {

                // This loop runs over every bureau in the profile, not only the matched one. A
                // missing score becomes "", which is then passed to getRangeIndex.
                val score = creditProfile!!.getBureauList()[i].response?.creditReportInformation?.score?.current?.score ?: ""
                // A band of -1 (no numeric score) is left out. Each bureau's band goes under the
                // key for its own type.
                CommonUtils.getRangeIndex(score).takeIf { it != -1 }?.let {
                    map[AnalyticsParams.bureauBand(creditProfile?.getBureauList()!![i].calvaFenType)] = it
                }
            }

            //add credit update type
            if (!it.response?.creditReportInformation?.score?.current?.lastUpdated.isNullOrEmpty()) {
                // lastUpdated is read as dd-MM-yyyy. A date before now, such as "01-02-2020",
                // gives "Revisit", and a later one gives "new". Text that cannot be parsed is
                // caught, so userType is left out but the event is still sent.
                try {
                    val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    val date: Date? = inputFormat.parse(
                        it.response?.creditReportInformation?.score?.current?.lastUpdated
                            ?: ""
                    )
                    date?.let { d ->
                        map["userType"] = if (d.before(Date())) {
                            "Revisit"
                        } else {
                            "new"
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
        }


        val ev = AnalyticsEventFactory.create(
            Product.BUREAU.product,
            "buttonClick",
            map
        )
        AnalyticsManager.routeEvent(ev, context)
    }
    // This runs outside the if, so the advisory flow opens even when no event was sent.
    BureauAdvisoryFragment.openAdvisoryFlow(this@onAdvisoryClick)
}

fun BureauAdvisoryFragment.onLowScoreClick(view: View) {
    with(viewModel) {
        // This uses the same gate as the advisory click, but the event's fields are fixed and take
        // nothing from the profile.
        if (bureauType.isNotEmpty() && creditProfile != null) {
            val map: HashMap<String, Any?> = hashMapOf<String, Any?>(
                "screenName" to "buDashboard",
                "action" to "clicked",
            ).apply {
                put("label", "lowscoreAdvisory")
                put("category", "buAdvisoryDashboard")

            }
            val ev = AnalyticsEventFactory.create(
                Product.BUREAU.product,
                "buttonClick",
                map
            )
            AnalyticsManager.routeEvent(ev, context)
        }
    }
    // The button's own click listener runs every time, even when the gate above sent nothing.
    binding!!.buttonAction.performClick()
}
