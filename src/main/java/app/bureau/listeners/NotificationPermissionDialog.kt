/*
 * Fragment dialog asking the user to enable notifications, with all of its text taken from
 * AppRemoteConfig.notificationPermissionConfig. onViewReady fills the views, wires the controls
 * and logs a virtual screen view. The allow button only opens notification preferences. onResume
 * closes the dialog once notifications report as enabled, and every dismissal reaches
 * dismissListener through onDismiss.
 */
package app.bureau.listeners

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.databinding.LinearButtonBinding
import app.flow.ApplicationVM
import app.notification.NotificationPermissionManager
import app.runtime.NotificationHelper
import app.ui.base.AnalyticsBaseFragment
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.MainApplication
import com.melveTix.modules.app.models.PermissionDialogConfig

class NotificationPermissionDialog :
    AnalyticsBaseFragment<ApplicationVM, LinearButtonBinding>(ApplicationVM::class) {

    companion object {
        /** A dialog shown in [mode]; [extras] become its arguments. */
        fun new(mode: FragmentMode, extras: Bundle): NotificationPermissionDialog =
            NotificationPermissionDialog().also {
                // The caller's own Bundle is modified, so that same object gains FRAGMENT_MODE and
                // becomes the arguments.
                extras.putParcelable("FRAGMENT_MODE", mode)
                it.arguments = extras
            }
    }

    /**
     * Nullable; when set, onDismiss calls it on every dismissal, whichever path closed the dialog.
     */
    var dismissListener: NotificationPermissionManager.DismissListener? = null

    /**
     * Created afresh on each onViewReady, bound to the activity at that moment.
     */
    var permissionHelper: NotificationPermissionManager? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearButtonBinding {
        return LinearButtonBinding.inflate(
            inflater, container, false
        )
    }

    override fun onViewReady(view: View) {
        // activity!! throws if the fragment has no activity at this point.
        permissionHelper = NotificationPermissionManager(activity!!)
        setLoading(false)
        val config: PermissionDialogConfig =
            AppRemoteConfig.notificationPermissionConfig

        // View names do not match their roles: priceView shows the title, and titleView shows the
        // deny text and acts as the deny control.
        binding!!.priceView.text = config.titleText
        binding!!.subTitleView.text = config.descText
        binding!!.actionButton.text = config.allowBtnText
        binding!!.titleView.text = config.denyBtnText

        binding!!.titleView.setOnClickListener {
            dismissDialog()
        }

        binding!!.actionButton.setOnClickListener {
            permissionHelper?.openNotificationPreference()
        }

        // The image view closes the dialog the same way the deny control does.
        binding!!.imageView.setOnClickListener {
            dismissDialog()
        }

        // Sent on every onViewReady, so recreating the view logs another virtual screen view.
        val map = HashMap<String, Any>()
        map["category"] = "notificationenable"
        map["label"] = "custompopup"
        map["action"] = "virtualScreenView"
        AnalyticsManager.sendEvent(
            AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "virtualScreenView",
                map
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    /**
     * Tracks the notification status once notifications are enabled
     * and closes the dialog
     */
    override fun onResume() {
        super.onResume()
        // The activity is checked first so that requireActivity cannot throw while the fragment is
        // detached.
        if (activity != null && NotificationHelper(requireActivity()).isEnabled()) {
            val appContext: Context = MainApplication.getAppContext()
            val map = HashMap<String, Any>()
            map["category"] = "notification"
            map["action"] = "status"
            // The label comes from a second isEnabled check, made with the application context
            // rather than the activity.
            map["label"] = if (NotificationHelper(appContext).isEnabled()) {
                "enabled"
            } else {
                "disabled"
            }
            AnalyticsManager.routeEvent(
                AnalyticsEventFactory.createEvent(
                    Product.NOTIFICATION.product, "buttonClick", map
                ),
                appContext
            )
            // Dismissing here leads to onDismiss, which notifies dismissListener.
            dismiss()
        }
    }

    /**
     * No screen name or analytics event is supplied here; the events built above are this dialog's
     * own tracking.
     */
    override fun getScreenName(): String? {
        return null
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }
}
