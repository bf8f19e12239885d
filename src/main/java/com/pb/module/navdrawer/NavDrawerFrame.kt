/*
 * Hosts the hamburger menu in a frame that finds its owning activity, inflates a RecyclerView and
 * fills it from HamburgerMenu.buildItems. setupNavDrawer must run before the adapter or listener
 * is used. It wires item clicks to QR scanning, a privacy-policy web view or product navigation,
 * then tracks the click and notifies the listener after a delay. The menu is rebuilt on each
 * ON_RESUME, after a WhatsApp consent fetch and after mutual-fund details arrive. Each rebuild
 * reads different flag sources, so the one that runs last decides what is shown.
 */
package com.pb.module.navdrawer

import app.analytics.AnalyticsParams
import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.BarcodeScanningActivity
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.appWebView.ui.activity.AppWebViewActivity
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.network.ApiResult
import com.pb.core.network.Result
import com.pb.core.utils.Logger
import com.pb.module.mf.network.MFRepository
import com.pb.util.NavigationUtils
import com.pb.util.prefs.AppPrefs
import obvidex.ObviDexViewModel
import dialog.PermissionCallback
import dialog.PermissionRequester
import app.bureau.callbacks.CameraPermissionCallback
import app.bureau.callbacks.ObviDexViewModelFactory
import app.bureau.callbacks.MenuAdapter
import app.analytics.AnalyticsEventFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.menu.HamburgerMenu
import navdrawer.NavDrawerItem
import app.bureau.listeners.PermissionRationaleFragment
import ui.helpers2.QrCodeVerifier
import app.observers.BarcodeScanHelper
import app.session.prefs.UserPrefs

/**
 * Component for the navigation drawer.
 */
class NavDrawerFrame
/**
 * JvmOverloads emits the one-, two- and three-argument constructors, so the view can be built from
 * code or inflated from XML. Construction throws IllegalArgumentException when the context does
 * not wrap an AppCompatActivity, because the init block reads activity.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    // Set in init from the inflated layout. The !! throws during construction if the id is
    // missing.
    lateinit var drawerRecyclerView: RecyclerView

    // Resolved on first read, which happens in init, so every later use sees the same activity.
    val activity: AppCompatActivity by lazy {
        findAppCompatActivity(context)
    }
    // Assigned only by setupNavDrawer. refreshDrawerAdapter and updateDrawerFromResult throw
    // UninitializedPropertyAccessException if they run first.
    lateinit var navigationRecycleAdapter: MenuAdapter

    // Created through createViewModel on first use, which comes from an item checkbox or the
    // consent fetch.
    private val viewModel: ObviDexViewModel by lazy { createViewModel(this) }

    // Assigned by setupNavDrawer. Each item click calls it after the 300 ms delay.
    lateinit var listener: NavDrawerFrameListener
    // Assigned in init. Its callback acts only on request code 203.
    val barcodeScannerHelper: PermissionRequester

    init {
        // Registers for lifecycle events so refreshDrawerAdapter runs on every ON_RESUME.
        // setupNavDrawer therefore has to be called before the activity's next resume.
        activity.lifecycle.addObserver(this)
        (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_nav_drawer_frame, this, false).also {
                    // The layout was inflated with attachToRoot false and is added here, so it
                    // becomes the only child of this frame.
                    addView(it)
                    drawerRecyclerView = it.findViewById(R.id.drawerRecyclerView)!!
                }
        barcodeScannerHelper = PermissionRequester(activity, object : PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {
                // 203: camera permission request, 204: barcode scan result
                if (requestCode == 203) {
                    // The shared scan listener is set before the launch, so the scan started under
                    // request 204 has a QrCodeVerifier for this activity attached.
                    BarcodeScanHelper.instance.listener =  QrCodeVerifier(activity)
                    activity.startActivityForResult(
                        Intent(activity, BarcodeScanningActivity::class.java),
                        204
                    )
                }
            }
        })
    }

    // Unwraps ContextWrapper layers recursively. For example, a ContextThemeWrapper around the
    // activity resolves to the activity after one step. The application context unwraps to a base
    // that is not a ContextWrapper, so it throws.
    fun findAppCompatActivity(context: Context): AppCompatActivity {
        return if (context is AppCompatActivity) {
            context
        } else {
            if (context !is ContextWrapper) {
                throw IllegalArgumentException("Context must be a Activity!")
            }
            findAppCompatActivity(context.baseContext)
        }
    }

    // Rebuilds the items from stored prefs. WhatsApp consent shows whenever consentStatus is
    // anything but "undefined", and mutual funds follow mfModuleEnabled.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshDrawerAdapter() {
        navigationRecycleAdapter.setItems(
            HamburgerMenu.buildItems(
                context = activity, showWhatsappConsent = AppPrefs.consentStatus != "undefined",
                showMutualFunds = AppPrefs.mfModuleEnabled
            )
        )
    }

    fun setupNavDrawer(navDrawerFrameListener: NavDrawerFrameListener) {
        listener = navDrawerFrameListener
        // Read once here. Both the initial items and the consent-fetch check below use this
        // snapshot.
        val consentStatus = AppPrefs.consentStatus

        navigationRecycleAdapter = MenuAdapter(
            HamburgerMenu.buildItems(
                context = activity, showWhatsappConsent = consentStatus != "undefined",
                showMutualFunds = AppPrefs.mfModuleEnabled
            ),
            object : MenuAdapter.MenuActionListener {
                override fun onItemClick(position: Int, drawerItem: NavDrawerItem) {
                    Logger.logTreeBroadcaster.debug("item clicked position:$position  item:${drawerItem.productName}")
                    var menuName: String? = drawerItem.productName

                    // The scan item is matched by its string resource, so its menuName becomes
                    // scanQR whatever its productName is.
                    if (drawerItem.resId == R.string.scan_qr_code) {
                        menuName = "scanQR"
                    }

                    // A null productName skips navigation and tracking, but the listener is still
                    // notified below.
                    if (menuName != null) {
                        val nativeModuleNavArgs = Bundle()
                        nativeModuleNavArgs.putString("previousScreen", "navigationDrawer")
                        when {
                            menuName == "scanQR" -> {
                                // Without camera permission, a rationale dialog is added and
                                // CameraPermissionCallback takes over. With it, the scanner starts
                                // at once under request code 204, the same way as the init
                                // callback.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    val permissionArgs = Bundle()
                                    permissionArgs.putString("permission", Manifest.permission.CAMERA)
                                    permissionArgs.putString("permission_desc", context.getString(R.string.camera_permission_desc))
                                    permissionArgs.putParcelable("FRAGMENT_MODE", FragmentMode.DIALOG)
                                    val permissionFragment = PermissionRationaleFragment()
                                    permissionFragment.arguments = permissionArgs
                                    permissionFragment.helper = CameraPermissionCallback(this@NavDrawerFrame, activity)
                                    activity.supportFragmentManager.beginTransaction()
                                        .add(permissionFragment, PermissionRationaleFragment::class.java.simpleName)
                                        .commit()
                                } else {
                                    BarcodeScanHelper.instance.listener =  QrCodeVerifier(activity)
                                    activity.startActivityForResult(
                                        Intent(
                                            activity,
                                            BarcodeScanningActivity::class.java
                                        ),
                                        204
                                    )
                                }
                            }

                            // Matched by exact text, so only a productName of PRIVACY POLICY opens
                            // the web view.
                            menuName == "PRIVACY POLICY" -> {
                                AppWebViewActivity.intentWithUrl(
                                    context = activity,
                                    url = "https://www.loanportal.example/privacy-policy"
                                )
                            }
                            else -> {
                                // Every other name goes to NavigationUtils with previousScreen set
                                // to navigationDrawer. The bundle is only used in this branch.
                                NavigationUtils.instance.navigateToProduct(
                                    activity,
                                    menuName,
                                    nativeModuleNavArgs
                                )
                            }
                        }

                        // Tracking runs after every branch, including when camera permission is
                        // still pending.
                        trackDrawerClick(menuName, position)
                    }
                    // Runs for every click. The listener is told 300 ms later, and lifecycleScope
                    // cancels the call if the activity is destroyed within that time.
                    activity.lifecycleScope.launch {
                        delay(300)
                        listener.onDrawerItemSelected()
                    }

                }

                override fun onItemChecked(item: NavDrawerItem, isChecked: Boolean) {
                    // Sends the new checked state with the stored user name, or an empty string
                    // when there is none. The empty observer only subscribes and ignores the
                    // value.
                    viewModel.repository.fetchCommonData(isChecked, UserPrefs.getUserName(activity) ?: "")
                        .observe(activity, Observer { })
                }

            }
        )

        // Adapter and layout manager are attached only after the adapter is built, so the list
        // always starts with items.
        drawerRecyclerView.layoutManager = LinearLayoutManager(activity)
        drawerRecyclerView.adapter = navigationRecycleAdapter

        val bureauReportType = AppPrefs.bureauReportType
        // consent not set yet: fetch its status once the bureau report has been received
        if (consentStatus == "undefined" && bureauReportType == "REPORT_RECEIVED") {
            // Example: consentStatus "undefined" with bureauReportType REPORT_RECEIVED triggers
            // the fetch. "undefined" with any other report type does not, so the consent item
            // stays hidden until another rebuild shows it.
            viewModel.repository.getWhatsappConsentStatus()
                .observe(activity, Observer { result -> updateDrawerFromResult(this, result) })
        }

        // On success, the WhatsApp flag comes from whatsAppModuleEnabled and mutual funds from
        // isInvestor, which is false when missing. Other results leave the menu unchanged. These
        // sources differ from refreshDrawerAdapter's, so the next resume may change the items
        // again.
        MFRepository.getInvestmentDetails().observe(activity, Observer {
            when(it) {
                is ApiResult.Success -> {
                    navigationRecycleAdapter.setItems(
                        HamburgerMenu.buildItems(
                            context = activity, showWhatsappConsent = AppPrefs.whatsAppModuleEnabled,
                            showMutualFunds = it.data.data?.isInvestor ?: false
                        )
                    )
                }
                else -> {}
            }
        })
    }



    companion object {
        /**
         * The WhatsApp consent status fetched for the drawer: a success stores the flag and
         * rebuilds the menu with it; other results leave the menu unchanged.
         */
        @JvmStatic
        fun updateDrawerFromResult(frame: NavDrawerFrame, result: Result<*>) {
            when (result.status) {
                // The data is cast to Boolean?. A null leaves prefs and menu untouched, while a
                // non-Boolean value throws ClassCastException.
                Result.Status.SUCCESS -> {
                    // store the fetched consent and rebuild the menu with it
                    (result.data as Boolean?)?.let { isWhatsAppEnabled ->
                        AppPrefs.whatsAppModuleEnabled = isWhatsAppEnabled
                        frame.navigationRecycleAdapter.setItems(
                            HamburgerMenu.buildItems(
                                context = frame.activity, showWhatsappConsent = isWhatsAppEnabled,
                                showMutualFunds = AppPrefs.mfModuleEnabled
                            )
                        )
                    }
                }
                else -> {}
            }
        }

        /**
         * The view id is the store key, so frames without an id all share the key "-1" and one
         * ViewModel. The instance lives in the activity's ViewModelStore and survives
         * configuration changes.
         */
        fun createViewModel(navDrawerFrame: NavDrawerFrame): ObviDexViewModel {
            val key = navDrawerFrame.id.toString()
            val factory = ObviDexViewModelFactory(navDrawerFrame)
            return ViewModelProvider(navDrawerFrame.activity.viewModelStore, factory)
                .get(key, ObviDexViewModel::class.java)
        }
    }

    // position is added only when non-null, and the click handler always passes one. The event is
    // routed through AnalyticsManager with the activity as context.
    private fun trackDrawerClick(title: String, position: Int?) {
        val bundle: HashMap<String, Any> = hashMapOf(
            "category" to "hamburger",
            "action" to "clicked",
            "productName" to title,
            "label" to title,
            "screenName" to AnalyticsParams.sessionId,
            "previousScreen" to AnalyticsParams.ownerId,
            "component" to "sideMenu"
        )

        if (position != null) {
            bundle["position"] = position
        }

        AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.product, "buttonClick", bundle).let {
            AnalyticsManager.routeEvent(it, activity)
        }
    }

    // Called once per item click, 300 ms after it, even when the item had no productName.
    interface NavDrawerFrameListener {
        fun onDrawerItemSelected()
    }
}
