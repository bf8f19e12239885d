package app.click2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.pb.core.models.AppJourneys
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.module.advisory.fragment.AdvisoryBottomFragment
import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.login.model.ApplyShortAuth
import com.pb.module.login.model.CustomerProfile
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import com.melveTix.modules.bureau.ui.fragments.OnboardingShortAuthFragment
import app.analytics.AnalyticsParams
import analytics2.BureauAnalytics
import app.bureau.listeners.DuplicatePanFragment
import app.premium.ui.EvreRoPlanBottomSheet
import app.alerts.CreditScoreDashboardFragment
import app.databinding.OnboardingShortAuthBinding

/**
 * One listener serves several screens. The action picks the branch, and owner must be the type
 * that branch casts to, or the cast throws ClassCastException.
 */
class ActionClickListener(
    val owner: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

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

            2 -> {
                val dialog: DialogFragment = EvreRoPlanBottomSheet()
                dialog.show(
                    ((owner as ChrMultiPlanView).parent as AppCompatActivity).supportFragmentManager,
                    "CreditExpertSession"
                )
            }

            3 -> {
                val fragment = owner as OnboardingShortAuthFragment
                var isEmailValid = fragment.isEmailValid(
                    (fragment.binding as OnboardingShortAuthBinding).emailInput.getText()
                )
                val isNameValid = fragment.isNameValid(
                    (fragment.binding as OnboardingShortAuthBinding).nameInput.getText()
                )
                var canProceed = false
                // An invalid name forces the email flag off, so a bad name blocks proceeding even
                // when the email is valid.
                if (!isNameValid) {
                    isEmailValid = false
                }
                // the contract fragment hosts the terms checkbox
                if (!fragment.isTermsAccepted) {
                    // When the terms are not accepted, the error is shown on the contract fragment
                    // if it is found, and canProceed stays false.
                    val contractFragment =
                        fragment.childFragmentManager.findFragmentById(2131364107) as PuckarContractFragment?
                    contractFragment?.showError()
                } else {
                    // Proceeding needs accepted terms, a valid name and a valid email.
                    canProceed = isEmailValid
                }
                if (canProceed) {
                    val contractFragment =
                        fragment.childFragmentManager.findFragmentById(2131364107) as PuckarContractFragment?
                    contractFragment?.hideError()
                    val storedConsent = AppPrefs.getCommunicationConsent()
                    if (storedConsent.equals(
                            (fragment.binding as OnboardingShortAuthBinding).consentLayout.consentCheckBox.isChecked.toString(),
                            true
                        )
                    ) {
                        AppPrefs.setCommunicationConsent(
                            (fragment.binding as OnboardingShortAuthBinding).consentLayout.consentCheckBox.isChecked.toString()
                        )
                        ObviDexRepository.updateCommunicationConsent(
                            (fragment.binding as OnboardingShortAuthBinding).consentLayout.consentCheckBox.isChecked,
                            ""
                        )
                    }
                    // The profile pairs the stored mobile number with the name and email typed
                    // into the form.
                    val mobileNumber = AppPrefs.userMobile
                    val profile = CustomerProfile(
                        mobileNumber,
                        (fragment.binding as OnboardingShortAuthBinding).nameInput.getText(),
                        (fragment.binding as OnboardingShortAuthBinding).emailInput.getText()
                    )
                    // The visit id is taken for the bureau journey.
                    val auth = ApplyShortAuth(
                        AppPrefs.customerId,
                        AppPrefs.getAuthToken(),
                        VisitAllocator.findVisitId(AppJourneys.BUREAU.journey),
                        profile
                    )
                    fragment.getViewModel().applyShortAuth(auth)
                    // Both analytics events are logged right after the request is handed to the
                    // view model.
                    BureauAnalytics.logEvent(
                        fragment.requireContext(),
                        AnalyticsParams.CATEGORY,
                        AnalyticsParams.SOURCE,
                        "onboardingShortAuth",
                        "shortAuthRegistered"
                    )
                    BureauAnalytics.logSignUp(
                        fragment.requireContext(),
                        AnalyticsParams.CATEGORY,
                        AnalyticsParams.SOURCE,
                        "short"
                    )
                }
            }

            else -> (owner as CreditScoreDashboardFragment).sharedCreditScoreViewModelFragment.actionClicked.value = true
        }
    }
}
