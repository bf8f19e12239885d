/*
 * Declares a view model whose restore step reads the pan, pincode and dob availability flags from
 * the bundle. Each flag is false when its key is absent, and a null bundle is skipped.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

class PreFillAvailabilityVm(application: Application,bureauRepository: BureauRepository): BaseVM(application) {

    override fun onRestoreState(state: Bundle?) {
        if (state!=null){
            val isPanAvail = state.getBoolean("pan_availability",false)
            val isPinAvail = state.getBoolean("pincode_availability",false)
            val isDobAvail = state.getBoolean("dob_availability", false)
        }
    }


}
