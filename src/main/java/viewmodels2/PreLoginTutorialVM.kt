/*
 * Reports pre-login tutorial clicks and screen views as My Account product events, routed through
 * AnalyticsManager with the application context. Screen keys come from AnalyticsParams: sessionId
 * fills screenName for clicks, and ownerId fills previousScreen for both events.
 */
package viewmodels2

import android.app.Application

import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

import app.analytics.AnalyticsEventFactory

import app.analytics.AnalyticsParams.ownerId
import app.analytics.AnalyticsParams.sessionId

class PreLoginTutorialVM(
    app: Application,
    bureauRepository: BureauRepository
) : BaseVM(app) {

    /**
     * Category and action are fixed; the label is stored even when null.
     */
    fun trackPreLoginTutorialClick(label: String?) {
        val defaultMap = hashMapOf<String, Any?>(
            "category" to "prelogintutorial",
            "action" to "clicked"
        ).apply {
            put("screenName", sessionId)
            put("previousScreen", ownerId)
            put("label", label)
        }
        val event = AnalyticsEventFactory.create(
            Product.MY_ACCOUNT.product,
            "buttonClick", defaultMap
        )
        AnalyticsManager.routeEvent(event, app)
    }


    /** Screen view of the tutorial page now shown, filed like the click events. */
    fun trackModifiedOnBoardingScreenView(currentScreen: String) {
        // Unlike the click event, this map carries no category, action or label, only the two
        // screen keys.
        val params = hashMapOf<String, Any?>("screenName" to currentScreen, "previousScreen" to ownerId)
        AnalyticsManager.routeEvent(
            AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "screenView", params),
            app
        )
    }
}
