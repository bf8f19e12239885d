/*
 * Holds a plan name, an optional ExoPlayer, and a plan selection shared by every instance. The
 * selection lives in the companion object, so it is built once, on first access, from the
 * remote-config default plan.
 */
package app.bureau.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.modules.bureau.ui.ChrMultiPlanView

class ChrMultiPlanVM(application: Application) : BaseVM(application) {
    var planName: String = ""
    var player: ExoPlayer? = null

    companion object {
        // Unknown plan names fall back to BASIC.
        val selectedPlan =
            MutableLiveData(
                when (AppRemoteConfig.chrDefaultMultiPlan.uppercase()) {
                    // The config value is uppercased first, so "premium" becomes "PREMIUM" and
                    // matches ChrPlan.PREMIUM.name.
                    ChrMultiPlanView.ChrPlan.BASIC.name -> ChrMultiPlanView.ChrPlan.BASIC
                    ChrMultiPlanView.ChrPlan.STANDARD.name -> ChrMultiPlanView.ChrPlan.STANDARD
                    ChrMultiPlanView.ChrPlan.PREMIUM.name -> ChrMultiPlanView.ChrPlan.PREMIUM
                    else -> ChrMultiPlanView.ChrPlan.BASIC
                }
            )
    }
}
