/*
 * Requests personal info for a bureau application once and publishes it through factorsLiveData.
 * onRestoreState supplies the application id and bureau type. On first use, these and the stored
 * customer's user id fill a FactorRequestModel, which is fetched from the API.
 */
package calvafen.offers

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MediatorLiveData

import com.pb.core.mvvm.repos.FetchMode
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.prefs.AppPrefs
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1
import app.observers.ResponseObserver

class LorraRoVm(application: Application,private val bureauRepository: BureauRepository): BaseVM(application)  {

    val factorsLiveData = MediatorLiveData<PersonalInfoResponseV1>()
    var applicationId = ""
    var calvaFenType = ""

    override fun onRestoreState(state: Bundle?) {
        state?.let {
            applicationId = state.getString("APPLICATION_ID", "")
            calvaFenType = state.getString("CREDIT_BUREAU_TYPE", "")
        }
    }

    override fun onStateChanged(active: Boolean, firstUse: Boolean) {
        // The firstUse guard means the source is added a single time; later state changes add
        // nothing.
        if (firstUse){
            val request: FactorRequestModel = FactorRequestModel()
            // Empty values are skipped, so the request keeps its own defaults for those fields.
            if (!applicationId.isNullOrEmpty()) {
                request.applicationId = applicationId
            }
            if (!calvaFenType.isNullOrEmpty()) {
                request.calvaFenType = calvaFenType
            }

            val prefs = AppPrefs
            // userId is null when no bureau customer profile is stored.
            request.userId = prefs.bureauCustomerProfile?.userId

            factorsLiveData.addSource(bureauRepository.getPersonalInfo(request, FetchMode.API), ResponseObserver(this, 2))
        }
    }

}
