/*
 * Wires the home screen's drawer to its toolbar through ActionBarDrawerToggle, with two string
 * resources as the open and close accessibility descriptions. Only the opening transition is
 * overridden, so closing and sliding keep the base behaviour.
 */
package app.bureau.observers2

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import app.analytics.AnalyticsParams
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.module.home.view.activity.HomeActivity
import com.calralia.paisabazar.R
import app.analytics.AnalyticsEventFactory
import firestore.support.FirestoreSupport

/**
 * Drawer toggle for the home screen. When the drawer opens it updates the
 * toggle state and sends the hamburger-clicked analytics event.
 */
class HamburgerDrawerToggle(activity: HomeActivity, layout: DrawerLayout, toolbar: Toolbar) :
    ActionBarDrawerToggle(
        activity,
        layout,
        toolbar,
        R.string.label_open_drawer,
        R.string.label_close_drawer,
    ) {

    override fun onDrawerOpened(drawerView: View) {
        // Calling super first keeps the base class's indicator handling, so the toolbar icon stays
        // in step with the drawer before the event is sent.
        super.onDrawerOpened(drawerView)
        val paramsMap = FirestoreSupport.mapOfPairs("category", "hamburger", "action", "clicked")
        paramsMap["label"] = "homePage"
        paramsMap["screenName"] = "homePage"
        // Read at each opening, so this sends whatever owner id is current at that moment.
        paramsMap["previousScreen"] = AnalyticsParams.ownerId
        AnalyticsManager.sendEvent(
            AnalyticsEventFactory.buildEvent(
                Product.MY_ACCOUNT.product,
                "buttonClick",
                paramsMap,
            ),
        )
    }

}
