/*
 * Shows a step-by-step explanation of rectification as a transparent dialog. A StepAdapter fills a
 * pager, and a TabLayoutMediator keeps the tab strip in step with it. While the fragment is
 * started, the pager advances on its own through scrollIndefinitely. A screen-view analytics event
 * is reported under the bureau product.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.ui.base.AnalyticsBaseFragment
import calvafen.offers.BureauHistoryVm
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.analytics.constant.Product
import com.melveTix.modules.bureau.utils.scrollIndefinitely
import app.databinding.TabsBinding
import app.bureau.rectify2.StepAdapter
import app.analytics.AnalyticsParams

/**
 *  This class is responsible to show how to rectify banner.
 */
class HowRectificationWorksFragment : AnalyticsBaseFragment<BureauHistoryVm, TabsBinding>(BureauHistoryVm::class) {

    override fun getScreenName() =
        "buCreditPlusRectificationHowItWorks"

    override fun getThemeResId() =
        R.style.DialogTransparentStyle

    /**
     * Builds the screen-view event. previousScreen is read from AnalyticsParams.ownerId each time
     * this method runs, so it reflects the owner at that moment.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent {
        val params = HashMap<String, Any?>()
        params["category"] = "buRectifyBanner"
        params["label"] = "howItWorksModalView"
        params["screenName"] = "buCreditPlusRectificationHowItWorks"
        params["previousScreen"] = AnalyticsParams.ownerId
        return AnalyticsEventFactory.createEvent(Product.BUREAU.product, "screenView", params)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TabsBinding = TabsBinding.inflate(inflater, parent, false)

    /**
     * The pager and tabs are set up and made visible only when the fragment has a context. Without
     * one, only the close click is wired.
     */
    override fun onViewReady(view: View) {
        context?.let {
            val adapter = StepAdapter(it)
            binding!!.viewPager.apply {
                this.adapter = adapter
                // The tab configuration callback is empty, so tabs get no text. attach() still
                // links tab selection with the pager's current page.
                TabLayoutMediator(binding!!.tabLayout, this) { _, _ -> }.attach()

                // This uses the fragment's lifecycleScope. The auto-scroll is suspended whenever
                // the fragment falls below STARTED and is cancelled when it is destroyed.
                lifecycleScope.launchWhenStarted {
                    scrollIndefinitely(5000)
                }
            }

            binding!!.viewPager.visibility = View.VISIBLE
            binding!!.tabLayout.visibility = View.VISIBLE
        }

        // Tapping the image closes the dialog.
        binding!!.imageView.setOnClickListener { dismiss() }
    }

    companion object
}
