/*
 * Shows two auto-advancing offer carousels, pager and secondaryPager, both hidden at first.
 * onViewReady pads each pager's inner RecyclerView so the next page peeks in. It then starts
 * endless scrolling of both and passes the view model's offers to a BureauObserver, which is given
 * this fragment. setupOffersPager fills a given pager with an OfferPagerAdapter built from a
 * product list and view-model fields, then links it to a TabLayout.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.util.DisplayMetrics
import com.melveTix.modules.bureau.utils.scrollIndefinitely
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melveTix.modules.bureau.utils.ProductOffer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import app.ui.base.AnalyticsBaseFragment
import app.analytics.AnalyticsEvent
import app.databinding.TabsBinding2 as BureauOffersBinding
import app.bureau.observers2.BureauObserver
import app.bureau.rectify2.OfferPagerAdapter
import calvafen.offers.BureauOffersVm

class BureauOffersFragment :
    AnalyticsBaseFragment<BureauOffersVm, BureauOffersBinding>(BureauOffersVm::class) {

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun onViewReady(view: View) {

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // A ViewPager2 keeps its pages in a RecyclerView, which is its first child. Right padding
        // of a quarter of the width, with clipToPadding off, leaves part of the next page visible.
        // For example, a screen 1080 px wide gets 270 px of padding.
        val recyclerViewSecondary: RecyclerView = binding!!.secondaryPager.getChildAt(0) as RecyclerView
        recyclerViewSecondary.setPadding(0, 0, width / 4, 0)
        recyclerViewSecondary.clipToPadding = false

        val recyclerView: RecyclerView = binding!!.pager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(0, 0, width / 4, 0)
        recyclerView.clipToPadding = false

        // The scope is tied to the view lifecycle, so the endless scrolling stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { scrollOffersPagers() }

        // Both offer sections start hidden
        binding!!.footerContainer.visibility = View.GONE
        binding!!.tabContainer.visibility = View.GONE

        viewModel.offersLiveData.observe(viewLifecycleOwner, BureauObserver(this, 1))

    }

    fun setupOffersPager(
        pager: ViewPager2,
        tabLayout: TabLayout,
        productList: ArrayList<ProductOffer?>?
    ) {
        // If productList is null, this cast throws. The adapter also takes the credit profile,
        // user type, page index and source module from the view model at the moment it is built.
        val adapter = OfferPagerAdapter(
            childFragmentManager,
            lifecycle,
            productList as ArrayList<ProductOffer>, viewModel.creditProfile,
            viewModel.userType, viewModel.bureauPageIndex, viewModel.sourceModule
        )
        pager.setAdapter(adapter)

        // The tab configuration lambda is empty, so tabs have no text or icon. attach only keeps
        // the tab count and the selected tab in step with the pager.
        TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BureauOffersBinding {
        return BureauOffersBinding.inflate(inflater, container, false)
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }
}

/**
 * coroutineScope suspends until both children end. Neither ever returns, so it lasts until the
 * view-lifecycle scope is cancelled.
 */
private suspend fun BureauOffersFragment.scrollOffersPagers() = coroutineScope {
    // Each pager scrolls in its own coroutine: scrollIndefinitely never returns.
    launch { binding!!.secondaryPager.scrollIndefinitely(3000L) }
    launch { binding!!.pager.scrollIndefinitely(3000L) }
}
