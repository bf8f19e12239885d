/*
 * Holds bureau screen data in MutableLiveData fields that callers set and observe. verifyName
 * creates a new LiveData on each call, which relays the result of
 * ObviDexRepository.fetchCommonData.
 */
package bureau2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pb.core.network.Result
import com.pb.module.bureau.model.CityDetail
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse

/**
 * Exposes the bureau, city, consent and message values as LiveData fields for observers to read,
 * with a name check that goes through ObviDexRepository.
 */
class BureauViewModel constructor(
    application: Application,
    val bureauRepository: BureauRepository,
    val obviDexRepository: ObviDexRepository
) :
    AndroidViewModel(application) {
    val profileResult = MutableLiveData<BureauProfileResponse>()
    val cityResult = MutableLiveData<CityDetail>()
    var consentResult = MutableLiveData<Boolean>()
    val messageRes = MutableLiveData<Int>()

    @JvmField
    var selectedCity: CityDetail? = null

    /**
     * A MediatorLiveData observes its source only while it has an active observer, so results flow
     * only once a caller observes the returned value. The unchecked cast is not verified at
     * runtime, so a non-Boolean payload fails only where it is read.
     */
    fun verifyName(updateProfile: Boolean, fullName: String): LiveData<Result<Boolean>> {
        val liveData = MediatorLiveData<Result<Boolean>>()
        liveData.addSource(
            obviDexRepository.fetchCommonData(
                updateProfile,
                fullName
            )
        ) { result: Result<Any> ->
            @Suppress("UNCHECKED_CAST")
            liveData.postValue(result as Result<Boolean>)
        }
        return liveData
    }

    /**
     * setValue must be called on the main thread, unlike the postValue used in verifyName.
     */
    fun setConsent(updateProfileMessage: Boolean) {
        consentResult.setValue(updateProfileMessage)
    }

}
