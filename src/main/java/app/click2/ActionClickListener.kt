/*
 * Serves several screens with one click listener class, choosing the behaviour by the action code
 * given at construction. Each branch casts owner to the screen type for that code, so a code
 * paired with the wrong owner fails with ClassCastException at click time, not at construction.
 */
package app.click2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.pb.module.advisory.fragment.AdvisoryBottomFragment
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import app.bureau.listeners.DuplicatePanFragment
import app.premium.ui.EvreRoPlanBottomSheet
import app.alerts.CreditScoreDashboardFragment

class ActionClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        // Any code other than 0, 1 and 2, negatives included, lands in the dashboard branch.
        when (action) {

            // view ids: answer3, q3DropDown
            0 -> (owner as AdvisoryBottomFragment).toggleVisibility(
                (owner as AdvisoryBottomFragment).findCachedViewById(2131361922) as AppCompatTextView,
                (owner as AdvisoryBottomFragment).findCachedViewById(2131363711) as AppCompatTextView
            )

            1 -> {
                (owner as DuplicatePanFragment).navigateToLogin()
                (owner as DuplicatePanFragment).getViewModel().trackButtonClick("duplicatePanPopUp", "existingNumber")
            }

            // The sheet is shown on the fragment manager of the plan view's parent, which must be
            // an AppCompatActivity or the cast throws.
            2 -> {
                val dialog: DialogFragment = EvreRoPlanBottomSheet()
                dialog.show(
                    ((owner as ChrMultiPlanView).parent as AppCompatActivity).supportFragmentManager,
                    "CreditExpertSession"
                )
            }

            // Kind 3 (the short-auth form's continue) read OnboardingShortAuthFragment members the
            // rewritten screen no longer has (it validates and submits in handleContinueClick), and
            // nothing creates ActionClickListener(x, 3): it falls to else.

            else -> (owner as CreditScoreDashboardFragment).sharedCreditScoreViewModelFragment.actionClicked.value = true
        }
    }
}
