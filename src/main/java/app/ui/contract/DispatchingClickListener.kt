/*
 * One click-listener class serves several screens: type picks a branch that casts target to the
 * class it expects and acts on it. A type paired with a target of another class throws
 * ClassCastException only when clicked. Any type outside 0 to 5 is treated as the offer bottom
 * sheet.
 */
package app.ui.contract

import android.view.View
import app.bureau.listeners.PermissionRationaleFragment
import app.credit.observers.FreedConsentFragment
import app.databinding.DrawerScreenBinding
import bills.databinding.ContractBinding
import bureau.ui.BureauDashboardFragment
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.module.home.view.activity.HomeActivity
import login.ui.PbLoginFragment
import com.calralia.paisabazar.calvafen.offer.fragment.PLOfferBottomSheetFragment

// Shared click handler; [type] selects which action runs on [target].
class DispatchingClickListener(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as PuckarContractFragment
                // expanded records which of V and W is shown. Each click flips it and swaps both
                // the contract text and the accept button label, so the two stay in step.
                if (fragment.expanded) {
                    fragment.expanded = false
                    // binding!! throws if the click arrives after the fragment's binding was
                    // cleared.
                    fragment.binding!!.contractTextView.setText(fragment.V)
                    fragment.binding!!.acceptButton.setText(fragment.getString(2131887287))
                } else {
                    fragment.expanded = true
                    fragment.binding!!.contractTextView.setText(fragment.W)
                    fragment.binding!!.acceptButton.setText(fragment.getString(2131886665))
                }
            }
            1 -> {
                val fragment1 = target as HomeActivity
                fragment1.binding!!.contentDrawer.openDrawer(3)
            }
            2 -> {
                val fragment2 = target as PermissionRationaleFragment
                // The helper is optional and, when present, is told false before the dialog
                // closes.
                fragment2.helper?.onValueChanged(false)
                fragment2.dismiss()
            }
            3 -> {
                val fragment3 = target as FreedConsentFragment
                fragment3.dismiss()
            }
            4 -> {
                val fragment4 = target as PbLoginFragment
                // The click is tracked even when no back request follows.
                fragment4.viewModel.trackSsoClick("mobileNumberLogin")
                // The back request goes out only when the host activity implements
                // PbLoginCallback; otherwise the click is only tracked.
                if (fragment4.activity != null && fragment4.activity is PbLoginFragment.PbLoginCallback) {
                    val activity = fragment4.activity
                    (activity as PbLoginFragment.PbLoginCallback).onBackRequested()
                }
            }
            5 -> {
                val scrollView = (target as BureauDashboardFragment).scrollView
                // Does nothing when the dashboard has no scroll view.
                if (scrollView != null) {
                    scrollView.smoothScrollTo(0, scrollView.top)
                }
            }
            else -> {
                val fragment6 = target as PLOfferBottomSheetFragment
                fragment6.setBankIconSelection(3)
            }
        }
    }
}
