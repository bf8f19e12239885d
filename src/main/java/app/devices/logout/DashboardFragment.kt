/*
 * Hosts the account dashboard's React Native screen and links it to native back handling, the
 * options menu and analytics. When the view is ready, a BackPressCallback is registered that sends
 * back presses to HOME. If the application is a CyneVoBus, its getAlleRel stream is also observed
 * with a BureauCallbackDispatcher. On start, and again on un-hide, ScreenTracker is updated and a
 * screen view is sent. On resume and on un-hide, notifyReactVisible pushes the current bureau
 * token into the React root's launch properties and emits MyAccountVisible to JavaScript. The back
 * callback is removed on hide and on destroy, and a DismissCommand also navigates to HOME.
 */
package app.devices.logout

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.analytics.ScreenTracker
import app.analytics.AnalyticsEvent
import app.bureau.callbacks.BureauCallbackDispatcher
import app.ui.command.UiCommand
import app.ui.contract.ReactHostFragment
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import cynevo.CyneVoSource as CyneVoBus
import com.pb.core.utils.Logger
import com.pb.core.utils.reactInstanceManager
import com.pb.util.NavigationUtils
import com.pb.util.prefs.AppPrefs
import com.melveTix.reactNative.PbReactNativeEntryActivity
import events.UiEvent
import app.analytics.AnalyticsEventFactory
import navigation.NavigationViewModel

/**
 * ReactHostFragment supplies reactRootView and the base handleCommand used below.
 */
class DashboardFragment :
    ReactHostFragment<NavigationViewModel>(NavigationViewModel::class) {

    /** The Koin-provided view model, as this class and ReactHostFragment read it. */
    @get:JvmName("viewModelOf")
    val viewModel: NavigationViewModel get() = getViewModel()

    /**
     * Created in onViewReady. It is re-added on un-hide and removed on hide and in onDestroy, so
     * the later non-null assertions require onViewReady to have run.
     */
    private var backPressCallback: BackPressCallback? = null

    /**
     * Emptied by releaseBinding on every view teardown.
     */
    private val visibleItems: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * previousScreen is read at call time. Both callers update ScreenTracker first, so the value
     * is the screen shown before the dashboard.
     */
    fun buildScreenViewEvent(): AnalyticsEvent =
        AnalyticsEventFactory.createEvent(
            product = Product.MY_ACCOUNT.product,
            eventName = "screenView",
            params = hashMapOf<String, String>(
                "screenName" to "myAccountDashboard",
                "previousScreen" to ScreenTracker.previousScreen
            )
        )

    fun notifyReactVisible() {
        val appProperties = reactRootView.appProperties
        val vm = viewModel
        // appProperties can be null before any were set; a fresh Bundle is used then.
        val props = appProperties ?: Bundle()

        val tokenChanged: Boolean
        // Nullable equality: a missing key and a null token count as equal. For example, a stored
        // value of "a" with a preference value of "b" writes "b", saves the bundle to
        // launchProperties and sets tokenChanged to true.
        if (!props.getString("bureauAccessToken")
                .equals(AppPrefs.bureauAuthCode)
        ) {
            props.putString(
                "bureauAccessToken",
                AppPrefs.bureauAuthCode
            )
            vm.launchProperties = props
            tokenChanged = true
        } else {
            tokenChanged = false
        }

        if (tokenChanged) {
            // The root view's properties are reassigned only when the token differs, so an
            // unchanged token leaves the root view untouched.
            reactRootView.appProperties = props
        }

        // currentReactContext is null until React has created its context. The assertion then
        // throws, and the error is logged instead of crashing, so the visibility event is simply
        // dropped.
        try {
            val activity = requireActivity()
            val reactContext = activity.reactInstanceManager.currentReactContext

            // Emits "MyAccountVisible" with an empty string as its payload.
            reactContext!!.getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            )
                .emit("MyAccountVisible", "")
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(2131623944, menu)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only this menu item is handled here; every other item falls through to super.
        if (item.itemId == 2131361884) {
            val activity = requireActivity()
            val previousScreenName = ScreenTracker.previousScreen
            val event = AnalyticsEventFactory.createEvent(
                product = Product.MY_ACCOUNT.product,
                eventName = "buttonClick",
                params = hashMapOf(
                    "screenName" to "myAccountDashboard",
                    "previousScreen" to previousScreenName,
                    "category" to "myAccountSupport",
                    "action" to "clicked",
                    "label" to "faq"
                )
            )
            // The analytics event is routed before the FAQ screen is launched.
            AnalyticsManager.routeEvent(event, activity)

            val activity2 = requireActivity()
            // Opens the React Native entry activity on the "support_faq" stack; the empty Bundle
            // adds no extras.
            val intent = Intent(
                activity2,
                PbReactNativeEntryActivity::class.java
            )
                .putExtra(
                    "REACT_NATIVE_STACK_NAME",
                    "support_faq"
                )
                .putExtras(Bundle())

            activity2.startActivity(intent)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem returns null if the menu inflated in onCreateOptionsMenu lacks this id, so that
        // menu must contain it.
        val menuItem = menu.findItem(2131361884)
        menuItem.isVisible = true
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        // Callbacks added without a lifecycle owner stay registered until remove() is called, so
        // this detaches the dispatcher from the destroyed fragment.
        backPressCallback!!.remove()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        if (!"myAccountDashboard".isEmpty()) {
            // The current screen must be copied to previousScreen before it is overwritten, or
            // both would read myAccountDashboard.
            ScreenTracker.previousScreen = ScreenTracker.currentScreen
            ScreenTracker.currentScreen = "myAccountDashboard"
        }

        val event = buildScreenViewEvent()

        AnalyticsManager.routeEvent(event, context)
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the React side sees the latest token and a fresh visibility
        // event each time.
        notifyReactVisible()
    }

    @Suppress("DEPRECATION")
    override fun handleCommand(
        command: UiEvent
    ) {
        super.handleCommand(command)

        // Checked after the base class has handled the command.
        if (command == UiCommand.DismissCommand) {
            val activity = requireActivity()
            NavigationUtils.navigateToProduct(
                activity,
                "HOME",
                Bundle()
            )
        }

    }

    @Suppress("DEPRECATION", "CodeBlock2Expr")
    override fun onViewReady(view: View) {
        // Removing any earlier callback first keeps a recreated view from leaving two callbacks
        // registered.
        backPressCallback?.remove()
        backPressCallback = BackPressCallback(this)

        // Registered without a lifecycle owner, so it stays active until it is removed explicitly.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                backPressCallback!!
            )

        // Only applies when the application implements CyneVoBus. The observer is bound to the
        // fragment's lifecycle, not the view's.
        if (activity?.application is CyneVoBus) {
            (activity?.application as CyneVoBus)
                .getAlleRel().observe(
                    this,
                    BureauCallbackDispatcher(this, 5)
                )
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    @Suppress("DEPRECATION")
    override fun releaseBinding() {
        visibleItems.clear()
    }

    @Suppress("DEPRECATION")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Un-hiding repeats onStart's tracker update and screen view, then restores back handling
        // and refreshes React.
        if (!hidden) {
            ScreenTracker.previousScreen = ScreenTracker.currentScreen
            ScreenTracker.currentScreen = "myAccountDashboard"
            val event = buildScreenViewEvent()
            AnalyticsManager.routeEvent(event, context)

            requireActivity().onBackPressedDispatcher.addCallback(backPressCallback!!)
            notifyReactVisible()
        } else {
            // While hidden, back presses reach whatever is shown in place of this fragment.
            backPressCallback!!.remove()
        }

        // The menu is offered only while visible, and invalidateOptionsMenu makes the activity
        // rebuild it immediately.
        setHasOptionsMenu(hidden.not())
        requireActivity().invalidateOptionsMenu()
    }

    companion object
}
