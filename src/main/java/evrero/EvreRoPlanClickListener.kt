/*
 * Handles a tap on the plan purchase button of the landing activity. The plan name and label are
 * read from Ref holders when the tap happens, so the tap sees whatever was last stored in them,
 * for example by PlanSelectObserver. Only a tap that passes both checks is logged and fetches the
 * plan, in that order.
 */
package evrero

import android.view.View
import androidx.lifecycle.o_2
import analytics2.BureauAnalytics
import app.analytics.AnalyticsParams
import com.google.android.material.snackbar.Snackbar
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import kotlin.jvm.internal.Ref

class EvreRoPlanClickListener(
    val activity: EvreRoLandingActivity,
    val tokenPlanName: Ref.ObjectRef<String?>,
    val evreRo: EvreRo,
    val selectedPlan: Ref.ObjectRef<String?>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // When o_2.c(activity) is false, the no_internet snackbar is the only effect: nothing is
        // tracked and nothing is fetched.
        if (!o_2.c(activity)) {
            val failedReason = activity.getString(R.string.no_internet)
            Snackbar.make(activity.binding.root, failedReason, Snackbar.LENGTH_SHORT).show()

        } else if (tokenPlanName.element.isNullOrEmpty()) {

            // A null or empty plan name stops here with the generic error snackbar, before any
            // tracking or fetch.
            val errorMsg: String = activity.getString(R.string.some_went_wrong)
            Snackbar.make(activity.binding.root, errorMsg, Snackbar.LENGTH_SHORT).show()

        } else {
            // The try-for-free label is logged only when the remote flag is on and the model has a
            // free trial; otherwise the selected plan label, such as "Premium", is logged.
            if (AppRemoteConfig.isChrFreePlanEnabled() && evreRo.chrFreeTrial != null) {
                val vm: BaseVM = activity.viewModel
                BureauAnalytics.trackScreenView(
                    vm.app.applicationContext,
                    AnalyticsParams.GROUP_BUREAU,
                    AnalyticsParams.BUREAU_LANDING_SCREEN,
                    "chr_freetrial_newlandingpage",
                    "clicked",
                    "TryForFree_Sticky"
                )
            } else {
                val vm: BaseVM = activity.viewModel
                BureauAnalytics.trackScreenView(
                    vm.app.applicationContext,
                    AnalyticsParams.GROUP_BUREAU,
                    AnalyticsParams.BUREAU_LANDING_SCREEN,
                    "CHRMultiPlanPay",
                    "clicked",
                    selectedPlan.element as String
                )
            }
            // The secondary button is disabled before the fetch starts, and nothing in this
            // listener turns it back on.
            activity.binding.secondaryButton.isEnabled = false

            activity.viewModel.fetchEvreRo(tokenPlanName.element)
        }
    }
}
