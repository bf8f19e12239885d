/*
 * Layout listener that, on the first layout giving the plan view a nonzero width, selects the plan
 * stored in ChrMultiPlanVM, or BASIC when none is stored, and then unregisters itself.
 */
package app.premium.ui

import android.view.View
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import com.calralia.paisabazar.calvafen.downloadReport.fragment.EvreRoLandingDescriptionFragment
import app.bureau.viewmodel.ChrMultiPlanVM

/**
 * Applies the stored plan to the plan view of EvreRoLandingDescriptionFragment once it has a width
 *
 */
class PlanLayoutChangeListener(val fragment: EvreRoLandingDescriptionFragment): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val selectedPlan = ChrMultiPlanVM.selectedPlan.value
        // Equal left and right mean zero width; the listener stays attached until a real width
        // arrives.
        if (left != right) {
            fragment.binding!!.multiPlanView.setSelectedPlan(
                selectedPlan ?: ChrMultiPlanView.ChrPlan.BASIC
            )
            // remove listener
            fragment.binding!!.multiPlanView.removeOnLayoutChangeListener(this)
        }
    }
}
