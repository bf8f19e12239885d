package app.bureau.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment.ui.ChrPaymentUiState
import app.observers.ResultObserver

class BureauLandingVM(application: Application, private val bureauRepository: BureauRepository) :
    BaseVM(application) {
    /**
     * Must be assigned before fetchEvreRo reads it while the free-plan flag is on.
     */
    lateinit var evreRo: EvreRo
    var isLoaded = false
    var landingPage = "buEvreRoLandingPage"

    init {
        MutableLiveData<Any>()
    }

    override fun onRestoreState(savedState: Bundle?) {
        // Requires a non-null bundle holding CREDIT_HEALTH; otherwise this throws.
        evreRo = savedState!!.getParcelable("CREDIT_HEALTH")!!
    }

    val mutableStateFlow = MutableStateFlow(ChrPaymentUiState())
    val stateFlow = mutableStateFlow.asStateFlow()

    val isLoading = MutableLiveData<Boolean>(false)

    /** True while the landing page's primary button is scrolled out of view (EvreRoScrollListener). */
    @JvmField val primaryButtonHidden = MutableLiveData<Boolean>()

    fun fetchEvreRo(productType: String) {
        // Loading is emitted before the request and again whenever the repository reports loading.
        emitCommand(UiEvent.Loading)
        // && short-circuits, so evreRo is not read when the remote flag is off.
        val isMandatePlan =
            AppRemoteConfig.isChrFreePlanEnabled && evreRo.chrFreeTrial != null
        bureauRepository.getPaymentToken(productType, isMandatePlan)
            .observeForever(ResultObserver(this, 5))
    }
}
