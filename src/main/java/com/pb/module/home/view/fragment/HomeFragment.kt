/*
 * Builds the home dashboard: a four-column product grid, a top banner pager that can advance on
 * its own, a bottom banner pager that always does, and, when enabled, a balance card child
 * fragment. onViewReady creates each adapter and hands it, together with this fragment, to an
 * observer of a DashboardHomeViewModel LiveData, so the view model's data reaches the views
 * through those observers. onCreate decides whether to post the delayed permission bottom sheet,
 * and onRetry shows it only while the fragment is resumed. Whether the fragment is hidden controls
 * the options menu and the screen-view analytics.
 */
package com.pb.module.home.view.fragment

import app.home.adapter.BannerClickHandler
import app.home.adapter.HomeBottomBannerAdapter
import app.analytics.AnalyticsParams
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import balance.BalanceCardFragment
import app.ui.base.AnalyticsBaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.calralia.paisabazar.R
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.utils.gone
import com.pb.module.home.view.adapter.HomeBannerAdapter
import com.pb.module.home.view.adapter.HomeProductsAdapter
import com.pb.module.home.view.model.HomeBottomBanners
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment
import com.melveTix.modules.rn.ui.activity.AppStoriesActivity
import app.databinding.HomeFragmentBinding2 as HomeFragmentBinding
import app.bureau.observers2.DeepLinkResultObserver
import app.bureau.observers.ResultObserver
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.home.view.BannerObserver
import app.home.view.BottomBannerClickListener
import app.home.view.BottomBannerObserver
import app.home.view.HomeNavigationListener
import app.home.view.BottomSheetDismissListener
import app.home.view.ProductSpanSizeLookup
import java.time.LocalDate
import kotlinx.coroutines.delay
import app.listener.RefreshListener
import app.notification.NotificationPermissionManager
import observers.DuetBannerObserver
import app.prefs.AppPrefs2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ui.helpers2.UtmTracker

class HomeFragment : AnalyticsBaseFragment<DashboardHomeViewModel, HomeFragmentBinding>(
    DashboardHomeViewModel::class
), RefreshListener {

    /**
     * Assigned in onAttach, which throws unless the host context implements
     * HomeNavigationListener, so reading it before attach fails.
     */
    lateinit var navigationListener: HomeNavigationListener
    /**
     * onStop treats null here the same as an empty bannerList.
     */
    var bottomBanners: HomeBottomBanners? = null
    /**
     * Keeps schedulePelravexPermissionScreen to one posted task per fragment instance. The flag is
     * not saved in state, so a recreated fragment starts again at false.
     */
    var permissionScreenShown = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding =
        HomeFragmentBinding.inflate(inflater, container, false)

    /**
     * Reads the binding with !! throughout, so it relies on being called while the view binding
     * exists.
     */
    override fun onViewReady(view: View) {
        setHasOptionsMenu(true)
        val homeProductsAdapter = HomeProductsAdapter(
            HomeProductsAdapter.ProductClickListener { product ->
                DashboardProductClickHandler(this).invoke(product)
            }
        )

        // Setup RecyclerView configuration
        binding!!.recyclerView.apply {
            addItemDecoration(SpacingItemDecoration())
            adapter = homeProductsAdapter
            // Four spans per row; ProductSpanSizeLookup, given the adapter, sets how many of the
            // four each item takes, so an item can fill a whole row.
            layoutManager = GridLayoutManager(context, 4)
            (layoutManager as GridLayoutManager).spanSizeLookup =
                ProductSpanSizeLookup(homeProductsAdapter)
            // With no item animator, list updates redraw in place instead of animating.
            itemAnimator = null
        }

        // Observe products data
        viewModel.homeProductsLiveData.observe(viewLifecycleOwner, ResultObserver(this, homeProductsAdapter, 1))
        if (AppRemoteConfig.getAppConfig().isEnableDuetSolriDor) {
            viewModel.loadingState.observe(viewLifecycleOwner, DuetBannerObserver(this, 1))
        }
        // Calculate screen width for banner calculations
        val displayMetrics = DisplayMetrics()
        // The width in pixels is handed to BannerObserver below.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidthPx = displayMetrics.widthPixels

        // Setup banner ViewPager
        val bannerAdapter = HomeBannerAdapter(
            activity as Context,
            BannerClickHandler { banner ->
                TopBannerClickHandler(this).invoke(banner)
            }
        )

        binding!!.viewPager.apply {
            adapter = bannerAdapter
            (getChildAt(0) as RecyclerView).apply {
                // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so the
                // cast reaches it; without clipping, pages can draw into the pager's padding.
                clipToPadding = false
            }
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // The empty configure callback sets no tab text, so the tabs only mirror the page count
        // and current page.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { _, _ -> }.attach()

        if (AppRemoteConfig.homeBannerTimeEnable) {
            val topPager = binding!!.viewPager
            viewLifecycleOwner.lifecycleScope.launch {
                // The loop has no exit of its own and stops only when its coroutine is cancelled,
                // so it relies on the view's lifecycle scope to end it.
                while (true) {
                    delay(3000L)
                    val itemCount = topPager.adapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        // Wraps at the end: with 3 banners on page 2, (2 + 1) % 3 = 0 returns to
                        // the first. The itemCount check skips the step while the adapter is
                        // empty, which also avoids a modulo by zero.
                        topPager.currentItem = (topPager.currentItem + 1) % itemCount
                    }
                }
            }
        }

        // Observe pager banners
        viewModel.pagerBannersLiveData.observe(
            viewLifecycleOwner,
            BannerObserver(this, screenWidthPx, bannerAdapter)
        )

        viewModel.offerApplyResult.observe(viewLifecycleOwner, DeepLinkResultObserver(this, 1))

        // Setup Bottom Banner ViewPager
        setBottomBanner(binding!!)

        // Load Pelravex Fragment
        if (AppRemoteConfig.isPelravexDashboardEnabled) {
            // NORMAL mode, unlike the BOTTOM_SHEET mode used by onRetry, so the card is placed
            // inside the container rather than shown as a sheet.
            val mode = FragmentMode.NORMAL
            val balanceCardFragment = BalanceCardFragment().apply {
                arguments = bundleOf(
                    "showHeadingTitle" to false,
                    "FRAGMENT_MODE" to mode,
                    "WRAP_DIALOG_WIDTH" to false
                )
            }
            childFragmentManager.beginTransaction().apply {
                add(binding!!.container.id, balanceCardFragment, balanceCardFragment.tag)
                commit()
            }
        }
    }

    /**
     * Unlike the top pager, this pager advances every three seconds whether or not
     * homeBannerTimeEnable is set.
     */
    private fun setBottomBanner(binding: HomeFragmentBinding) {

        val bottomBannerClickListener = BottomBannerClickListener(this)
        val bottomBannerAdapter = HomeBottomBannerAdapter(bottomBannerClickListener)

        binding.secondViewPager.adapter = bottomBannerAdapter

        // Attach TabLayout with ViewPager
        TabLayoutMediator(binding.secondTabLayout, binding.secondViewPager) { _, _ -> }.attach()

        val bottomPager = binding.secondViewPager
        // Stops only when the view lifecycle scope is cancelled, as with the top pager loop.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(3000L)
                val itemCount = bottomPager.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    bottomPager.currentItem = (bottomPager.currentItem + 1) % itemCount
                }
            }
        }
        binding.group.gone(false)

        // Observe bottom banners
        viewModel.homeBottomBanners.observe(viewLifecycleOwner, BottomBannerObserver(this, bottomBannerAdapter))
    }

    /**
     * Requires the remote-config switch and an unset flag. Because the flag is set before the
     * post, the second call that onCreate can make returns at once. After two seconds on the main
     * thread onRetry runs; if the fragment is not resumed then, nothing is shown and the flag
     * still blocks any later attempt.
     */
    fun schedulePelravexPermissionScreen() {
        if (AppRemoteConfig.isShowPelravexPermissionScreen && !permissionScreenShown) {
            permissionScreenShown = true
            Handler(Looper.getMainLooper()).postDelayed({
                onRetry()
                // The flag is already set when the task is posted, so later calls schedule nothing.
                permissionScreenShown = true
            }, 2000L) // 2-second delay
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeNavigationListener) {
            navigationListener = context
        } else {
            throw RuntimeException("$context must implement NavigationCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When requestNotificationPermission returns false, the permission screen is scheduled
        // straight away.
        if (!NotificationPermissionManager(requireContext()).requestNotificationPermission(BottomSheetDismissListener(this))) {
            schedulePelravexPermissionScreen()
        }
        if (AppPrefs2.instance.isNotificationPermissionDenied) {
            // Schedules when no call is pending, or when the next dialog date is not before
            // tomorrow. For example, with a call pending and a next date of today, today is before
            // tomorrow, both tests are false and nothing is scheduled; a date two days out
            // schedules.
            if (!UtmTracker.isCallPending ||
                !AppPrefs2.instance.getNextNotiDialogVisibilityDate().isBefore(LocalDate.now().plusDays(1))
            ) {
                schedulePelravexPermissionScreen()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_dashboard_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_app_stories)
        // An empty or whitespace-only stories config hides the item.
        item.isVisible = !AppRemoteConfig.appStoriesJson.isBlank()
    }

    /**
     * Logs the click with the stored ownerId as the previous screen, opens the stories activity
     * and returns true so the selection is consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_app_stories) {
            val eventParams = HashMap<String, Any?>()
            eventParams["category"] = "appStories"
            eventParams["action"] = "clicked"
            eventParams["screenName"] = "homePage"
            eventParams["previousScreen"] = AnalyticsParams.ownerId
            AnalyticsManager.routeEvent(
                AnalyticsEventFactory.createEvent(Product.RNE.product, "buttonClick", eventParams),
                viewModel.app
            )
            startActivity(Intent(requireContext(), AppStoriesActivity::class.java).putExtras(Bundle()))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Shifts the trail: if sessionId was "offers", ownerId becomes "offers", sessionId
            // becomes "homePage" and the event reports "offers" as previousScreen.
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = "homePage"
            val eventParams = hashMapOf<String, Any?>("screenName" to "homePage")
            eventParams["previousScreen"] = AnalyticsParams.ownerId
            AnalyticsManager.routeEvent(
                AnalyticsEventFactory.createEvent(
                    Product.MY_ACCOUNT.product,
                    "screenView", eventParams
                ),
                context
            )
        }
        // The menu is offered only while the fragment is visible; invalidating makes the activity
        // rebuild it, so onPrepareOptionsMenu runs again.
        setHasOptionsMenu(hidden.not())
        requireActivity().invalidateOptionsMenu()
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun getScreenName(): String = "homePage"

    /**
     * Shows the permission screen as a bottom sheet on the activity's fragment manager, tagged
     * with its simple class name. The isResumed check keeps the show call from running after the
     * state has been saved, where a fragment transaction would throw.
     */
    override fun onRetry() {
        if (isResumed) {
            val activity = requireActivity()
            val mode = FragmentMode.BOTTOM_SHEET
            val permissionDialog = AccessRuntimePermissionFragment().apply {
                arguments = bundleOf("FRAGMENT_MODE" to mode, "WRAP_DIALOG_WIDTH" to false)
            }
            permissionDialog.show(activity.supportFragmentManager, AccessRuntimePermissionFragment::class.java.simpleName)
        }
    }

    /**
     * Brings back the separator and detail view when the dismiss callback arrives.
     */
    override fun onDismiss2() {
        binding!!.separator.visibility = View.VISIBLE
        binding!!.detailView.visibility = View.VISIBLE
    }


    override fun onStop() {
        super.onStop()
        // contentLayout always gets gone(false); group gets it as well only when there are no
        // bottom banners.
        if (bottomBanners?.bannerList.isNullOrEmpty()) {
            binding!!.group.gone(false)
            binding!!.contentLayout.gone(false)
        } else {
            binding!!.contentLayout.gone(false)
        }
    }

    /**
     * Offsets are raw pixels. Items of view type 0 get no spacing. Every other item gets 8 on its
     * left, right and bottom, and 8 on top only at adapter position 0, so rows do not double the
     * gap between them.
     */
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapterPosition: Int = parent.getChildAdapterPosition(view)
            when (parent.adapter?.getItemViewType(adapterPosition)) {
                0 -> {
                    outRect.apply {
                        top = 0
                        left = 0
                        right = 0
                        bottom = 0
                    }
                }

                else -> {
                    outRect.apply {
                        left = 8
                        right = 8
                        bottom = 8
                        top = if (parent.getChildAdapterPosition(view) == 0) 8 else 0
                    }
                }
            }
        }
    }

    companion object {

    }
}
