/*
 * Carries the entry state of a bureau advisory screen, read from its bundle, along with a credit
 * profile that callers assign directly.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.home.view.model.UtmData
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class BureauAdvisoryVm(application: Application):BaseVM(application){

    var creditProfile: CreditProfileResponse? = null
    var isFromAdvisoryClick:Boolean = false
    var fragmentIndex:Int = 0
    var utmData: UtmData? = null
    var bureauType = ""

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            isFromAdvisoryClick = state.getBoolean("isFromAdvisoryNotificationClick", false)
            bureauType = state.getString("bureauType", "")
            // A bundle without fragmentIndex gives -1, while a null bundle leaves the field
            // default of 0. utmData is null when the key is absent.
            fragmentIndex = state.getInt("fragmentIndex",-1)
            utmData = state.getParcelable("utmData")
        }
    }


}
