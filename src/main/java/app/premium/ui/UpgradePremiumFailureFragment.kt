/*
 * Shows a failure screen after a premium upgrade attempt. The "STATUS" argument picks one of two
 * images, and any value emitted by the shared credit profile closes the screen. Screen views and
 * cancel or retry clicks are sent to analytics under the bureau product. The fragment's own
 * analytics event is built separately, from the tracker's current and previous screens under the
 * account product.
 */
package app.premium.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.bureau.BureauDataManager
import app.bureau.viewmodel.BureauRepoVM
import app.databinding.FrameButtonBinding
import app.livedata.SingleLiveEvent
import app.ui.base.AnalyticsBaseFragment
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import app.analytics.AnalyticsEventFactory
import app.analytics.ScreenTracker

class UpgradePremiumFailureFragment : AnalyticsBaseFragment<BureauRepoVM, FrameButtonBinding>(
    BureauRepoVM::class) {
    override fun getScreenName(): String {
        return "upgradePremiumFailureRetry"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): FrameButtonBinding {
        return FrameButtonBinding.inflate(inflater, viewGroup, false)
    }

    override fun onViewReady(view: View) {
        // The mediator relays each credit profile value, and the observer ignores the value and
        // just goes back. Because it is bound to the view lifecycle, it stops firing once the view
        // is destroyed.
        val bureauEvent = androidx.lifecycle.MediatorLiveData<Any?>()
        bureauEvent.addSource(BureauDataManager.creditProfile) { bureauEvent.value = it }
        bureauEvent.observe(viewLifecycleOwner) { activity?.onBackPressed() }
        // A missing "STATUS" key reads as false, which selects the second image.
        val isBuyPlan = requireArguments().getBoolean("STATUS")

        if (isBuyPlan) {
            binding!!.imageView.setImageResource(2131232771)

        } else {
            binding!!.imageView.setImageResource(2131232534)

        }

        binding!!.textView.setOnClickListener {
            // The label is the button's text read at click time, so the logged label follows
            // whatever text the view currently shows.
            logCancelRetryClick(binding!!.textView.text.toString())
            activity?.onBackPressed()
        }

        // This view event is logged once per view creation with fixed names, independent of the
        // tracker-based event below.
        val params = hashMapOf("screenName" to "upgradePremiumFailureRetry", "action" to "viewed")
        val event = AnalyticsEventFactory.createEvent(Product.BUREAU.product, "screenView", params)
        AnalyticsManager.routeEvent(event, requireActivity())
    }

    override fun getAnalyticsEvent(): AnalyticsEvent {
        val currentScreenName = ScreenTracker.currentScreen
        val previousScreen = ScreenTracker.previousScreen
        val params = hashMapOf("screenName" to currentScreenName, "previousScreen" to previousScreen)
        return AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.product, "screenView", params)
    }

    /**
     * Puts the clicked label into the params before routing, so every click event has screenName,
     * action and label.
     */
    fun logCancelRetryClick(label: String) {
        val params = hashMapOf("screenName" to "upgradePremiumCancelRetry", "action" to "clicked")
        params["label"] = label
        val event = AnalyticsEventFactory.createEvent(Product.BUREAU.product, "buttonClick", params)
        AnalyticsManager.routeEvent(event, requireActivity())
    }

    /** No profile to buy a plan for: the failure image. */
    fun showProfileError() {
        // Uses the same resource as the false branch at view setup.
        binding!!.imageView.setImageResource(2131232534)
    }

    companion object
}
