/*
 * Reacts to one credit profile API result by choosing a navigation event for the view model, then
 * emitting Idle and detaching itself from the LiveData it was built with. A successful result
 * whose body status is true first checks the current deep link against a remote-config bypass
 * list. It then routes on the profile status text and the CIBIL CRQ bureau index. A false body
 * status sends the user to login, and Error results emit Idle and a no-data event. Loading or any
 * other state is ignored and the observer stays attached.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.DeepLinkManager
import com.melveTix.modules.login.mvvm.vm.CalvaFenVM
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.calvafen.model.v1.getCibilCrqBureauIndex
import events.UiEvent
import app.navigation.events.NavigateToBack
import app.navigation.events.NavigateToHome
import app.navigation.events.NavigateToLogin
import app.navigation.events.OpenCibilCrqActivity as OpenCibilCrq
import app.bureau.event.NoDataEventI
import ui.helpers2.UtmTracker

/**
 * Observes the credit profile result, emits the matching navigation event and then stops observing.
 */
class CreditProfileObserver(
    private val viewModel: CalvaFenVM,
    private val responseLiveData: LiveData<ApiResult<BaseResponse<CreditProfileResponse>>>
) : Observer<ApiResult<BaseResponse<CreditProfileResponse>>?> {

    /**
     * The observer type is nullable, so a null result can arrive; it falls into the empty else
     * branch and changes nothing.
     */
    override fun onChanged(result: ApiResult<BaseResponse<CreditProfileResponse>>?) {
        when (result) {
            is ApiResult.Success -> {
                if (result.data.status) {
                    UtmTracker.isTracking = true
                    // The deep link value is read when the result is delivered; when its
                    // redirection id is in the bypass list, home takes priority over every
                    // profile-based route.
                    if (DeepLinkManager.deepLinkFlow.value != null &&
                        AppRemoteConfig.redirectionIdsToBypass.contains(DeepLinkManager.deepLinkFlow.value?.redirectionId ?: "")
                    ) {
                        viewModel.emitCommand(NavigateToHome)
                        return
                    }
                    val data = result.data.response
                    // A null response emits no navigation event, but Idle is still sent and the
                    // observer removed below.
                    if (data != null) {
                        // Matching ignores case, so "user_not_found" also routes to login.
                        if (data.status.equals("CUSTOMER_PROFILE_NOT_FOUND", ignoreCase = true)
                            || data.status.equals("USER_NOT_FOUND", ignoreCase = true)
                            || data.status.equals("REPORT_NOT_FOUND", ignoreCase = true)
                        ) {
                            viewModel.emitCommand(NavigateToLogin)
                        } else {
                            // -1 means no CIBIL CRQ entry. For example, an index of 2 opens the
                            // CRQ screen with the profile and 2, while -1 navigates back.
                            if (data.getCibilCrqBureauIndex() != -1) {
                                viewModel.emitCommand(OpenCibilCrq(data, data.getCibilCrqBureauIndex()))
                            } else {
                                viewModel.emitCommand(NavigateToBack)
                            }
                        }
                    }
                } else {
                    viewModel.emitCommand(NavigateToLogin)
                }
                // Reached after every status-true or status-false outcome except the bypass, so
                // loading is cleared whichever route was chosen.
                viewModel.emitCommand(UiEvent.Idle)
                responseLiveData.removeObserver(this)
            }

            is ApiResult.Error -> {
                viewModel.emitCommand(UiEvent.Idle)
                viewModel.emitCommand(NoDataEventI)
                responseLiveData.removeObserver(this)
            }

            else -> {}
        }
    }
}
