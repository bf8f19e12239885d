/*
 * Shows a thank-you popup with a single button, which starts the "PL" product journey and then
 * dismisses the popup. The screen is tracked under one screen name, used both as the analytics
 * event's screenName parameter and by getScreenName. The event also carries the owning screen's id
 * as previousScreen.
 */
package app.credit.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pb.util.NavigationUtils
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import app.databinding.BureauThankYouBinding
import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import app.viewmodel2.LaunchViewModel
import com.pb.core.analytics.constant.Product

class BureauThankYouFragment : AnalyticsBaseFragment<LaunchViewModel, BureauThankYouBinding>(
    LaunchViewModel::class
) {

    override fun onViewReady(view: View) {
        // The !! throws if binding is still null at this point.
        binding!!.btnAction.setOnClickListener {
            // The popup is added through a fragment manager (OffersClickManager), not a navigation
            // graph: the action opens the personal loan journey and closes the popup.
            NavigationUtils.navigateToProduct(requireActivity(), "PL", android.os.Bundle())
            dismiss()
        }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent =
        AnalyticsEventFactory.createEvent(
            Product.BUREAU.product,
            "virtualScreenView",
            hashMapOf(
                "screenName" to "buPLBTThankYouPopUp",
                "previousScreen" to AnalyticsParams.ownerId
            )
        )

    /**
     * Passing false only inflates the view and does not add it to container, so the fragment
     * framework attaches it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BureauThankYouBinding =
        BureauThankYouBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = "buPLBTThankYouPopUp"

    companion object
}
