/*
 * Reacts to a bureau tab being selected: it finds the bureau at the tab's position in the credit
 * profile and routes a button-click analytics event labelled with that bureau's type and the
 * bureau count. It then posts the same position to tabController. Unselect and reselect do
 * nothing.
 */
package com.calralia.paisabazar.calvafen.creditScoreTab.fragment

import calvafen.alerts.UserAlertsViewModel
import app.analytics.AnalyticsParams
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import app.analytics.AnalyticsEventFactory
import org.koin.android.ext.android.inject

class CreditScoreTabSelectedListener(
    private val activity: FragmentActivity,
    private val response: CreditProfileResponse,
    private val tabController: UserAlertsViewModel
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The context is a lazy Koin delegate resolved through the activity, so the lookup runs
        // only when appContext is first read, inside the routeEvent call.
        val appContext: Context by activity.inject()
        // A null tab counts as position 0, the first bureau; the post below uses the same
        // fallback, so the event and the posted selection name the same bureau.
        val calvaFenType = response.getBureauList()[tab?.position ?: 0].calvaFenType

        val screenName = AnalyticsParams.sessionId
        val previousScreen = AnalyticsParams.ownerId
        AnalyticsManager.routeEvent(
            AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "buttonClick", hashMapOf(
                    "category" to "buDashboardClick",
                    "action" to "clicked",
                    "label" to "scoreTab/$calvaFenType",
                    "screenName" to screenName,
                    "previousScreen" to previousScreen,
                    "Noofbureaus" to response.getBureauList().size
                )
            ), appContext
        )

        tabController.postSelectedBureau(tab?.position ?: 0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
