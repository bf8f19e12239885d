/*
 * Back-press handler for DashboardFragment that is enabled from construction and sends the user to
 * the HOME product instead of popping the back stack.
 */
package app.devices.logout

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.pb.util.NavigationUtils

class BackPressCallback(
    private val fragment: DashboardFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val activity = fragment.requireActivity()

        NavigationUtils.navigateToProduct(
            activity, "HOME", Bundle()
        )
    }
}
