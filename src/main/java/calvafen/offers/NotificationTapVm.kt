/*
 * Flags whether the screen was opened from a matching notification tap. While active, it mirrors
 * the shared credit profile into its own live data.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MediatorLiveData

import app.bureau.BureauDataManager
import com.pb.core.mvvm.viewModels.BaseVM
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse

class NotificationTapVm(application: Application):BaseVM(application){
    var isNotificationTap = false
    val creditProfileLiveData = MediatorLiveData<CreditProfileResponse>()

    override fun onRestoreState(state: Bundle?) {
    state?.let {
        // Both conditions must hold. Otherwise the flag keeps its current value, since it is never
        // reset to false here.
        if(state.getBoolean("IS_NOTIFICATION_TAP", false) && state.getString("redirectionProductType") == "5003"){
            isNotificationTap = true
        }
        }
    }


    override fun onStateChanged(active: Boolean, firstUse: Boolean) {
        if(active){
            // MediatorLiveData rejects a source added again with a different observer, and each
            // call here creates a new lambda. Removing the source first lets repeated activations
            // add it back.
            creditProfileLiveData.removeSource(BureauDataManager.creditProfile)
            creditProfileLiveData.addSource(
                BureauDataManager.creditProfile) {
                    // Null profiles are skipped, so the live data keeps the last non-null value.
                    it?.let {
                        creditProfileLiveData.setValue(it)
                    }
                }
        }
    }

}
