package com.pb.module.home.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import app.analytics.AnalyticsEvent
import app.bureau.observers2.BottomBarProductListener
import app.bureau.observers2.NavDrawerCloseListener
import app.bureau.observers2.UiStateObserver
import app.update.UpdateController
import app.databinding.DrawerScreenBinding
import app.devices.logout.DashboardFragment
import app.home.view.HomeNavigationListener
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.melveTix.managers.DeepLinkManager
import com.melveTix.modules.app.mvvm.vm.HomeModuleVM
import com.melveTix.modules.base.ui.activity.AppBaseActivity
import com.pb.module.home.view.fragment.HomeFragment
import com.pb.module.home.view.model.HomeBottomBanner
import com.pb.module.home.view.model.HomePagerBannerItem
import com.pb.module.home.view.model.HomeProduct
import com.pb.util.NavigationUtils

/**
 * The home every journey returns to: the dashboard (HomeFragment) inside the navigation drawer
 * (NavDrawerFrame) with the bottom bar. Products, banners, drawer items and bottom tabs all go
 * through navigateToScreen.
 */
class HomeActivity : AppBaseActivity<HomeModuleVM, DrawerScreenBinding>(HomeModuleVM::class),
    HomeNavigationListener {

    /** Latest credit report detail of the user, kept by BureauObserver. */
    @JvmField
    var bureauDetail: BureauDetail? = null

    private val cachedViews = HashMap<Int, View?>()

    override fun createBinding(): DrawerScreenBinding = DrawerScreenBinding.inflate(layoutInflater)

    override fun onBindingReady() {
        val drawerBinding = binding!!
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        drawerBinding.toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        drawerBinding.toolbar.setNavigationOnClickListener { drawerBinding.contentDrawer.openDrawer(GravityCompat.START) }

        if (supportFragmentManager.findFragmentByTag(HOME_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.home_container, HomeFragment(), HOME_TAG)
                .commit()
            // A credit-report push (ProductHomeRedirect 5001-5006, ChrDialogHomeRedirect 1501) or the
            // report shortcut opens home with its type: the report opens with these extras, which its screens read.
            if (intent.getStringExtra("redirectionProductType") in BUREAU_TYPES) navigateToScreen("BUREAU", intent.extras ?: Bundle())
        }
        drawerBinding.navDrawer.setupNavDrawer(NavDrawerCloseListener(this))
        drawerBinding.bottomBar.setBottomBarClickListener(BottomBarProductListener(this))

        // In-app update: the install state of the one UpdateController drives the update strip;
        // its button starts the update.
        val updates = UpdateController.instance ?: UpdateController(this).also { UpdateController.instance = it }
        updates.installStatus.observe(this, UiStateObserver(this, 0))
        updates.checkUpdate()
        getCachedView(R.id.button_cta)?.setOnClickListener { updates.startUpdate(this) }

        // A null emission keeps the detail stored before.
        getViewModel().bureauDetail.observe(this) { detail -> if (detail != null) bureauDetail = detail }
        // A waiting deep link redirects once, with its data as extras, and is then cleared; one the
        // bureau onboarding's back dropped (it clears deepLinkFlow for 5001-5003) is not redirected.
        DeepLinkManager.deepLinkLiveData.observe(this) { data ->
            val redirectionId = data?.redirectionId
            if (redirectionId != null && DeepLinkManager.deepLinkFlow.value != null) {
                val intent = Intent()
                data.rawData?.forEach { (key, value) -> intent.putExtra(key, value) }
                redirectToProductType(redirectionId, intent)
            }
            if (data != null) DeepLinkManager.deepLinkLiveData.value = null
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.bottomBar?.selectProduct(if (supportFragmentManager.findFragmentByTag(MA_TAG)?.isHidden == false) "MA" else "HOME")
    }

    /** Finds a view of this screen once and keeps it for later lookups. */
    fun getCachedView(id: Int): View? = cachedViews.getOrPut(id) { findViewById(id) }

    /** HOME and MA (the account dashboard) are shown here; every other module opens through NavigationUtils. */
    fun navigateToScreen(module: String, bundle: Bundle) {
        if (module == "HOME" || module == "MA") {
            showTab(if (module == "MA") MA_TAG else HOME_TAG)
            binding?.bottomBar?.selectProduct(module)
            return
        }
        NavigationUtils.instance.navigateToProduct(this, module, bundle)
    }

    /**
     * The dashboard (HomeFragment) and the account dashboard (DashboardFragment, a React view that
     * hides and shows with its tab) share home's container: the tab's fragment is shown, the other hidden.
     */
    private fun showTab(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        for (tab in arrayOf(HOME_TAG, MA_TAG)) {
            val fragment = supportFragmentManager.findFragmentByTag(tab)
            when {
                fragment == null -> if (tab == tag && tab == MA_TAG) transaction.add(R.id.home_container, DashboardFragment(), tab)
                tab == tag -> transaction.show(fragment)
                else -> transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    /** Back to home (NavigationUtils' HOME, clearing the screens above it) shows the dashboard. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        navigateToScreen("HOME", Bundle())
    }

    /** Redirects to the product of a deep link or push, with its data as extras. */
    fun redirectToProductType(redirectionId: String, intent: Intent) {
        NavigationUtils.instance.redirectToProductType(this, redirectionId, intent.extras ?: Bundle())
    }

    override fun onPagerBannerClick(item: HomePagerBannerItem, extras: Bundle) {
        // A web banner (WEB_REDIRECTION) opens its link; the others open their product.
        if (item.product == "WEB_REDIRECTION" && !item.redirectionUrl.isNullOrEmpty()) {
            NavigationUtils.instance.openUrl(this, item.redirectionUrl)
            return
        }
        navigateToScreen(item.product, extras)
    }

    override fun onProductClick(product: HomeProduct, extras: Bundle) {
        // A product with a link (micro loans, insurance, deposits...) opens it.
        if (!product.url.isNullOrEmpty()) {
            NavigationUtils.instance.openUrl(this, product.url)
            return
        }
        navigateToScreen(product.product, extras)
    }

    override fun onBottomBannerClick(item: HomeBottomBanner, extras: Bundle) {
        // A banner with a link opens it; otherwise it opens its product.
        if (!item.redirectionUrl.isNullOrEmpty()) {
            NavigationUtils.instance.openUrl(this, item.redirectionUrl)
            return
        }
        navigateToScreen(item.product, extras)
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun getScreenName(): String? = "homePage"

    companion object {
        const val defaultIndex = 0
        private const val HOME_TAG = "HomeFragment"
        private const val MA_TAG = "MyAccountDashboard"
        private val BUREAU_TYPES = setOf("5001", "5002", "5003", "5004", "5005", "5006", "1501")
    }
}
