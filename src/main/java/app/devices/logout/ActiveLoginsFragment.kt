/*
 * Shows the account's active login sessions in a list and lets the user log out any one of them.
 * The view is built by hand in createBinding, which checks every required child before it fills a
 * ScrollContentBinding. Once the view is ready, onViewReady connects a SessionAdapter to the view
 * model's sessions LiveData. A tap on a session sends that session's token to ActiveLoginsVM for
 * logout and then sends a buttonClick analytics event. The binding and the view model are not
 * declared here but come from AnalyticsBaseFragment.
 */
package app.devices.logout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.analytics.ScreenTracker
import app.analytics.AnalyticsEvent
import app.bureau.listeners.BureauActionClickListener
import app.dashboard.observers.ProductAlertSessionObserver
import app.databinding.ScrollContentBinding
import app.ui.base.AnalyticsBaseFragment
import binding.ItemClickListener
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.melveTix.modules.myAccount.model.SessionDetails
import com.melveTix.modules.myAccount.mvvm.ActiveLoginsVM
import app.analytics.AnalyticsEventFactory
import session.SessionAdapter

/**
 * The ActiveLoginsVM class reference goes to AnalyticsBaseFragment together with the generic
 * arguments, and viewModel and binding used below are read from that base.
 */
class ActiveLoginsFragment :
    AnalyticsBaseFragment<
            ActiveLoginsVM,
            ScrollContentBinding
            >(ActiveLoginsVM::class) {

    // Emptied in releaseBinding, so its entries do not outlive the fragment's view.
    private val visibleItems: LinkedHashMap<Any, Any> = LinkedHashMap()
    // Matches the screenName parameter sent by getAnalyticsEvent.
    override fun getScreenName(): String = "activeLogins"

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super on every view teardown, so each new view starts with an empty map.
        releaseBinding()
    }

    override fun releaseBinding() {
        visibleItems.clear()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // With attachToRoot false the inflated view is returned unattached, and the container only
        // supplies layout parameters.
        val view = inflater.inflate(2131558671, container, false)

        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131362077
        val primaryButton = ViewBindings.findChildViewById<Button>(view, 2131362077)
        if (primaryButton != null) {
            missingId = 2131362078
            val secondaryButton = ViewBindings.findChildViewById<Button>(view, 2131362078)
            if (secondaryButton != null) {
                missingId = 2131362262
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362262) != null) {
                    missingId = 2131362269
                    val layoutContent = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362269)
                    if (layoutContent != null) {
                        missingId = 2131362815
                        // Because missingId is reassigned just before each lookup, leaving the
                        // nest keeps the id that failed. For example, if both buttons and both
                        // constraint layouts are found but this guideline is not, the error names
                        // 2131362815.
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131362815) != null) {
                            missingId = 2131363072
                            // This child, like the first ConstraintLayout and the Guideline, is
                            // only checked for presence and is not passed into the binding, but
                            // the layout must still contain it.
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131363072) != null) {
                                missingId = 2131363852
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363852)
                                if (recyclerView != null) {
                                    missingId = 2131364288
                                    val textViewTitle = ViewBindings.findChildViewById<TextView>(view, 2131364288)
                                    if (textViewTitle != null) {
                                        missingId = 2131364421
                                        val textView = ViewBindings.findChildViewById<TextView>(view, 2131364421)
                                        if (textView != null) {
                                            missingId = 2131364809
                                            // Looked up as a plain View, so a child of any view
                                            // type passes the check.
                                            val textView1 = ViewBindings.findChildViewById<View>(view, 2131364809)
                                            if (textView1 != null) {
                                                missingId = 2131364810
                                                val textView2 = ViewBindings.findChildViewById<View>(view, 2131364810)
                                                if (textView2 != null) {
                                                    // The root must be a NestedScrollView, or this cast
                                                    // throws ClassCastException.
                                                    return ScrollContentBinding(
                                                        view as NestedScrollView,
                                                        primaryButton,
                                                        secondaryButton,
                                                        layoutContent,
                                                        recyclerView,
                                                        textViewTitle,
                                                        textView,
                                                        textView1,
                                                        textView2
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable; it throws Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        // No partial binding is ever returned, and a layout without every required child fails
        // here.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Suppress("INACCESSIBLE_TYPE", "IncompatibleClassChange")
    override fun onViewReady(
        view: View
    ) {
        // Requires createBinding to have set the binding before the view is ready, or this throws.
        with(binding!!) {
            // Clicks on the secondary button are handled by BureauActionClickListener, which gets
            // this fragment and a fixed code.
            secondaryButton.setOnClickListener(
                BureauActionClickListener(this@ActiveLoginsFragment, 6)
            )
            val adapter =
                SessionAdapter(object : ItemClickListener<SessionDetails> {
                    // Each tap logs out a single session: a one-element list that holds only this
                    // item's glssToken. The analytics event is sent straight after the request,
                    // whatever the outcome.
                    override fun onItemClick(item: SessionDetails) {
                        viewModel.logoutSessions(
                            listOf(
                                item.glssToken
                            )
                        )
                        trackLogout("logoutOtherDevice")
                    }
                })

            // LinearLayoutManager's default orientation is vertical, so the sessions form a
            // vertical list.
            recyclerView.layoutManager =
                LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Observing with viewLifecycleOwner ends this observer when the view is destroyed, and
            // each new view attaches its own observer with its own adapter.
            viewModel.sessions.observe(
                viewLifecycleOwner,
                ProductAlertSessionObserver(
                    this@ActiveLoginsFragment,
                    adapter,
                    1
                )
            )
        }
    }

    // Sends the fixed screen name, while trackLogout reads the current screen from ScreenTracker.
    override fun getAnalyticsEvent(): AnalyticsEvent =
        AnalyticsEventFactory.createEvent(
            product = Product.MY_ACCOUNT.product,
            eventName = "screenView",
            params = hashMapOf(
                "screenName" to "activeLogins"
            )
        )

    // screenName and previousScreen are read from ScreenTracker at click time, so they reflect
    // whichever screen last updated it.
    fun trackLogout(label: String) {
        val event: AnalyticsEvent = AnalyticsEventFactory.createEvent(
            product = Product.MY_ACCOUNT.product,
            eventName = "buttonClick",
            params = hashMapOf(
                "screenName" to ScreenTracker.currentScreen,
                "previousScreen" to ScreenTracker.previousScreen,
                "action" to "clicked",
                "category" to "logoutMyAccount",
                "label" to label
            )
        )
        // Sent directly with sendEvent, unlike DashboardFragment, which passes its events through
        // routeEvent with a context.
        AnalyticsManager.sendEvent(event)

    }

    companion object
}
