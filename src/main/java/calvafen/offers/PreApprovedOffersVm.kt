/*
 * Holds view state for a pre-approved offers section: the credit profile, load, visibility and tap
 * flags, and two flags read on restore.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class PreApprovedOffersVm(application: Application): BaseVM(application) {

    var creditProfile: CreditProfileResponse? = null
    var hasPreApprovedOffers = true
    var callViewEvent:Boolean = true
    var isLoaded:Boolean = false
    var isVisible:Boolean = false
    var isTapped:Boolean = false

    override fun onRestoreState(state: Bundle?) {
        // A null bundle leaves both flags true. A bundle without a key gives false, because
        // getBoolean defaults to false.
        hasPreApprovedOffers =  state?.getBoolean("hasPreApprovedOffers") ?: true
        callViewEvent = state?.getBoolean("callViewEvent") ?: true
    }
}
