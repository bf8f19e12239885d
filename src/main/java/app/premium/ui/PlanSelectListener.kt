/*
 * Plan view callbacks for EvreRoLandingDescriptionFragment. A selection copies the chosen tier's
 * display name, plan name and total amount from the PaymentPlan into the fragment and its view
 * model, updates the pay button and stores the tier in ChrMultiPlanVM, where
 * PlanLayoutChangeListener reads it back; confirming opens an expert call info bottom sheet.
 */
package app.premium.ui

import extensions.setAmount
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment
import com.calralia.paisabazar.calvafen.model.v1.PaymentPlan
import app.credit.observers.BuInfoDialogFragment
import app.bundle.InfoBottomSheetBuilder
import app.bureau.viewmodel.ChrMultiPlanVM
import java.math.BigDecimal

/**
 * Plan selection callbacks for EvreRoLandingDescriptionFragment
 *
 */
class PlanSelectListener(val fragment: EvreRoLandingDescriptionFragment,
                         val plan: PaymentPlan)
    : ChrMultiPlanView.ChrPlanListener {

    /**
     * Total amount of the last selected tier; it is 0 before any selection or when that tier is
     * missing from the plan.
     */
    var selectedAmount: Int = 0

    override fun onPlanSelected(selectedPlan: ChrMultiPlanView.ChrPlan) {
        when (selectedPlan) {
            ChrMultiPlanView.ChrPlan.PREMIUM -> {
                fragment.selectedPlanName = "Premium"
                // A missing tier leaves an empty plan name and, below, a zero amount.
                fragment.getViewModel().planName = plan.chrSubscriptionPremiumPlan?.planName ?: ""
                selectedAmount = plan.chrSubscriptionPremiumPlan?.totalAmount ?: 0
            }
            ChrMultiPlanView.ChrPlan.STANDARD -> {
                fragment.selectedPlanName = "Standard"
                fragment.getViewModel().planName = plan.chrSubscriptionStandardPlan?.planName ?: ""
                selectedAmount = plan.chrSubscriptionStandardPlan?.totalAmount ?: 0
            }
            ChrMultiPlanView.ChrPlan.BASIC -> {
                fragment.selectedPlanName = "Basic"
                fragment.getViewModel().planName = plan.chrSubscriptionBasicPlan?.planName ?: ""
                selectedAmount = plan.chrSubscriptionBasicPlan?.totalAmount ?: 0
            }
        }
        // Shows the amount with the "Pay " prefix; for example, a standard total of 499 is passed
        // as BigDecimal(499).
        fragment.binding!!.primaryButton.setAmount(BigDecimal(selectedAmount), false, "Pay ")

        // view model plan selection
        ChrMultiPlanVM.selectedPlan.value = selectedPlan
    }

    override fun onPlanConfirmed() {
        val infoDialog = InfoBottomSheetBuilder()
            .setTitleText(fragment.getString(R.string.credit_expert_call))
            .setSubtitleText(fragment.getString(R.string.credit_expert_call_description))
            .setHighlights(
                fragment.resources.getStringArray(R.array.chr_expert_call_benefits)
            )
            .setSatisfiedCustomerVisibility(false)
            .setActionButtonText(fragment.getString(R.string.okay_got_it))
            .setMode(FragmentMode.BOTTOM_SHEET)
            .build()
        // The sheet is added on the activity's fragment manager under BuInfoDialogFragment's
        // simple name; activity!! throws if the fragment is detached.
        fragment.activity!!.supportFragmentManager.beginTransaction()
            .add(infoDialog, BuInfoDialogFragment::class.java.simpleName)
            .commit()
    }
}
