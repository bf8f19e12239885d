package viewmodels2

import android.app.Application

import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

import events.WEAnalyticsEventFactory

import session.ownerId
import session.sessionId

class PreLoginTutorialVM(
    app: Application,
    bureauRepository: BureauRepository
) : BaseVM(app) {

    /**
     * screenName and previousScreen come from session.sessionId and session.ownerId, not from
     * arguments. The event is filed under MY_ACCOUNT, not BUREAU. A null label is stored as a null
     * value.
     */
    fun trackPreLoginTutorialClick(label: String?) {
        val defaultMap = hashMapOf<String?, Any?>(
            "category" to "prelogintutorial",
            "action" to "clicked"
        ).apply {
            put("screenName", sessionId)
            put("previousScreen", ownerId)
            put("label", label)
        }
        val event = WEAnalyticsEventFactory.create(
            Product.MY_ACCOUNT.product,
            "buttonClick", defaultMap
        )
        AnalyticsManager.routeEvent(event, application)
    }

}
