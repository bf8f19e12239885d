/*
 * Tracks the SMS permission screen for the device connect product: restored state decides whether
 * it shows as a bottom sheet, and each button tap or screen view becomes an analytics event routed
 * through the application context.
 */
package viewmodel

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsEvent
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.creditLine.network.OviRepository

class SmsPermissionViewModel(
    app: Application,
    private val oviApiRepository: OviRepository
) : BaseVM(app) {

    private var fragmentMode: FragmentMode = FragmentMode.NORMAL
    var isBottomSheet: Boolean = false

    override fun onRestoreState(savedState: Bundle?) {
        // A null Bundle or missing FRAGMENT_MODE falls back to NORMAL, so isBottomSheet is true
        // only when BOTTOM_SHEET was saved.
        fragmentMode = savedState?.getParcelable("FRAGMENT_MODE") ?: FragmentMode.NORMAL
        isBottomSheet = fragmentMode == FragmentMode.BOTTOM_SHEET
    }

    /**
     * Builds a buttonClick event whose previousScreen is whatever AnalyticsParams.ownerId holds at
     * call time, with category and action fixed.
     */
    fun trackButtonClick(screenName: String, label: String, buttonName: String) {
        val context = app.applicationContext
        val previousScreenName = AnalyticsParams.ownerId
        val data = HashMap<String, String>().apply {
            put("category", "smsPermissionsScreen")
            put("action", "clicked")
            put("screenName", screenName)
            put("previousScreen", previousScreenName)
            put("label", label)
            put("button", buttonName)
        }
        val event: AnalyticsEvent = AnalyticsEventFactory.createEvent(
            Product.DEVICE_CONNECT.product,
            "buttonClick",
            data
        )
        AnalyticsManager.routeEvent(event, context)
    }

    /**
     * Sends the same six keys as trackButtonClick, but with action set to viewed and button set to
     * NA, under the screenView event name.
     */
    fun trackScreenView(screenName: String, label: String) {
        val context = app.applicationContext
        val previousScreenName = AnalyticsParams.ownerId
        val data = HashMap<String, String>().apply {
            put("category", "smsPermissionsScreen")
            put("action", "viewed")
            put("screenName", screenName)
            put("previousScreen", previousScreenName)
            put("label", label)
            put("button", "NA")
        }
        val event: AnalyticsEvent = AnalyticsEventFactory.createEvent(
            Product.DEVICE_CONNECT.product,
            "screenView",
            data
        )
        AnalyticsManager.routeEvent(event, context)
    }
}
