/*
 * When the notification permission sheet is dismissed, asks the home fragment to schedule its
 * Pelravex permission screen.
 */
package app.home.view

import app.notification.NotificationPermissionManager
import com.pb.module.home.view.fragment.HomeFragment

class BottomSheetDismissListener(private val fragment: HomeFragment) : NotificationPermissionManager.DismissListener {
    override fun onDismiss() {
        fragment.schedulePelravexPermissionScreen()
    }
}
