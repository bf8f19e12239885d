/*
 * Decides on each request whether to ask for the notification permission or show a reminder
 * dialog, and counts prompts in AppPrefs2. A launcher is registered in the constructor only for a
 * FragmentActivity that has not yet started, because result launchers must be registered before
 * that point; without a launcher every request returns false. The first prompt (counter 0)
 * launches the system request on Android 13 and up and clears UtmTracker.isCallPending. Later
 * prompts show NotificationPermissionDialog only while isCallPending is set and the stored
 * next-show date is today or earlier.
 */
package app.notification

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.prefs.AppPrefs2
import app.bureau.listeners.NotificationPermissionDialog
import app.runtime.NotificationHelper
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.utils.findAppCompatActivity
import com.melveTix.MainApplication
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import java.time.LocalDate
import ui.helpers2.UtmTracker
import app.analytics.AnalyticsEventFactory

/**
 * Requests the notification permission through [permissionLauncher] on the first prompt and
 * shows [NotificationPermissionDialog] on later prompts.
 */
private val NotificationPrefs get() = AppPrefs2.instance

class NotificationPermissionManager(private val context: Context) {

    /**
     * Each call that has a launcher replaces this listener, and it is passed to the dialog created
     * in that same call.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Null for a context that is not a FragmentActivity or for an activity already STARTED,
     * because registering then would throw.
     */
    private val permissionLauncher: ActivityResultLauncher<String>? =
        if (context is FragmentActivity && context.lifecycle.currentState?.isAtLeast(Lifecycle.State.STARTED) == false)
            context.registerForActivityResult(RequestPermission()) {
                val appContext = MainApplication.getAppContext()
                val notificationHelper = NotificationHelper(appContext)
                val eventData = hashMapOf(
                    "category" to "notification",
                    "action" to "status",
                    "label" to if (it && notificationHelper.isEnabled()) "enabled" else "disabled",
                )
                AnalyticsManager.routeEvent(
                    AnalyticsEventFactory.createEvent(Product.NOTIFICATION.product, "buttonClick", eventData),
                    appContext,
                )
            }
        else null

    /**
     * Requests notification permission if not enabled, or shows [NotificationPermissionDialog] on later prompts.
     * Returns false when no launcher is registered or notifications are already enabled.
     */
    fun requestNotificationPermission(dismissListener: DismissListener?): Boolean {
        // With no launcher, the call returns before it stores the listener or advances the
        // counter.
        if (permissionLauncher == null) return false

        this.dismissListener = dismissListener
        val context = context.applicationContext
        val notificationHelper = NotificationHelper(context)

        // When notifications are already enabled, the call returns false and leaves the counter
        // unchanged. The status event is sent only while the counter is still 0, that is, before
        // any prompt has been counted.
        if (notificationHelper.isEnabled()) {
            if (NotificationPrefs.notiPermPromptCounter == 0) {
                val appContext = MainApplication.getAppContext()
                val eventData = hashMapOf(
                    "category" to "notification",
                    "action" to "status",
                    "label" to if (NotificationHelper(appContext).isEnabled()) "enabled" else "disabled",
                )
                AnalyticsManager.routeEvent(
                    AnalyticsEventFactory.createEvent(Product.NOTIFICATION.product, "buttonClick", eventData),
                    appContext,
                )
            }
            return false
        } else {
            when (NotificationPrefs.notiPermPromptCounter) {
                0 -> {
                    // Below API 33 nothing is launched, but the counter still advances below, so
                    // the next call takes the dialog branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    UtmTracker.isCallPending = false
                }
                else -> {
                    // isBefore(today + 1 day) holds for any date up to and including today; for
                    // example, a stored date of today shows the dialog, while tomorrow does not.
                    if (UtmTracker.isCallPending &&
                        NotificationPrefs.getNextNotiDialogVisibilityDate().isBefore(LocalDate.now().plusDays(1))) {
                        NotificationPermissionDialog.new(
                            mode = FragmentMode.NORMAL,
                            extras = Bundle()
                        ).let {
                            it.dismissListener = this.dismissListener
                            // If the context is not inside an AppCompat activity, no dialog is
                            // added, but the call still counts as a prompt and returns true.
                            this.context.findAppCompatActivity()?.supportFragmentManager?.let { fragmentManager ->
                                fragmentManager.beginTransaction()
                                    .add(it, NotificationPermissionDialog::class.java.simpleName)
                                    .commit()
                            }
                        }
                    }


                }
            }
        }
        // The counter advances on every call that reaches this point, whether or not anything was
        // shown.
        NotificationPrefs.notiPermPromptCounter = NotificationPrefs.notiPermPromptCounter + 1
        return true
    }

    /** Opens this app's notification settings page. */
    fun openNotificationPreference() {
        val intent = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }

    /**
     * Callback that is called when the [NotificationPermissionDialog] is dismissed
     */
    interface DismissListener{
        fun onDismiss()
    }
}
