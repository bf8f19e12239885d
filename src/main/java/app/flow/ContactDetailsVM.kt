/*
 * View model that holds three nullable strings restored from a saved Bundle and reports button
 * clicks as analytics events under the bureau product.
 */
package app.flow

import app.analytics.AnalyticsEventFactory
import android.app.Application
import android.os.Bundle
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import firestore.support.FirestoreSupport.mapOfPairs
import com.pb.core.mvvm.viewModels.BaseVM as AppBaseVM

class ContactDetailsVM(app: Application) : AppBaseVM(app) {

    var newMobileNumber:String? = ""
    var panNumber:String? = ""
    var oldMobileNumberMasked:String? = ""

    override fun onRestoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // getString gives null for a missing key, so a restore can replace the empty defaults
            // with null.
            newMobileNumber = getString("NEW_MOBILE_NUMBER")
            panNumber = getString("PAN_NUMBER")
            oldMobileNumberMasked = getString("OLD_MOBILE_NUMBER_MASKED")
        }
    }


    /**
     * Sends one "buttonClick" event whose map holds the category, the fixed action "clicked" and
     * the label, routed with the app context.
     */
    fun trackButtonClick(category : String?, buttonLabel : String?) {
        val bundle = mapOfPairs("category", category,
                "action", "clicked")

        bundle["label"] = buttonLabel
        val event = AnalyticsEventFactory.createEvent(Product.BUREAU.product,
                "buttonClick", bundle)
        AnalyticsManager.routeEvent(event, app)
    }
}
