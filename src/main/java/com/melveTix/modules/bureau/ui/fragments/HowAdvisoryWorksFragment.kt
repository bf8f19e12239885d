/*
 * Shows the advisory how-it-works screen: a pager of numbered steps with tab indicators that moves
 * forward on its own, plus an icon whose click goes to MultiActionClickListener. The binding comes
 * from createBinding, and the views are wired up in onViewReady. The fragment also supplies a
 * screenView analytics event and the screen name "buAdvisoryHowItWorks" through its base class
 * overrides.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.bureau.rectify2.NumberedStepAdapter
import app.ui.base.AnalyticsBaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.pb.core.analytics.constant.Product
import app.databinding.HomeContentBinding
import app.analytics.AnalyticsEvent
import app.analytics.ScreenTracker
import app.analytics.AnalyticsEventFactory
import calvafen.offers.BureauSummaryVm
import app.home.adapter.MultiActionClickListener

class HowAdvisoryWorksFragment :
    AnalyticsBaseFragment<BureauSummaryVm, HomeContentBinding>(BureauSummaryVm::class) {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeContentBinding =
        HomeContentBinding.inflate(inflater, container, false)

    override fun onViewReady(view: View) {
        // The pager setup runs only while a context is attached. If there is none, the pager and
        // tabs keep the visibility set in the layout.
        context?.let {
            val adapter = NumberedStepAdapter(it)
            val pager = binding!!.pager
            pager.adapter = adapter
            // The empty configuration lambda gives the tabs no text, so they act only as page dots
            // tied to the pager's position.
            TabLayoutMediator(binding!!.tabLayout, pager) { _, _ -> }.attach()
            // launchWhenStarted pauses the auto-scroll loop while the lifecycle is below STARTED
            // and cancels it when the lifecycle is destroyed.
            lifecycleScope.launchWhenStarted { autoScrollAdvisoryBanner(pager) }
            binding!!.pager.visibility = View.VISIBLE
            binding!!.tabLayout.visibility = View.VISIBLE
        }
        binding!!.iconView.setOnClickListener(MultiActionClickListener(this, 1))
    }

    override fun getAnalyticsEvent(): AnalyticsEvent
        {
            // The params list the category, label, screen name and the previous screen taken from
            // ScreenTracker when this method is called.
            val params = HashMap<String, Any>()
            params["category"] = "buAdvisoryDashboard"
            params["label"] = "AdvisoryDashboardHowItWorksActivatedModalView"
            params["screenName"] = "buAdvisoryHowItWorks"
            params["previousScreen"] = ScreenTracker.previousScreen
            return AnalyticsEventFactory.create(Product.BUREAU.product, "screenView", params)
        }

    override fun getScreenName(): String = "buAdvisoryHowItWorks"

    override fun getThemeResId(): Int = 2131951634

    companion object {
        /** The steps pager's first page. */
        const val INITIAL_TAB = 0
    }

}
