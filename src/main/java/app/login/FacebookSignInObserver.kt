/*
 * Turns the Facebook sign-in result stream into UI events for the login view model. Loading shows
 * the loading state and leaves the observer attached. Success clears it, navigates back, detaches
 * and then reports a button-click analytics event. An error clears loading and detaches without
 * navigating.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.network.ApiResult
import com.pb.core.utils.Logger
import com.melveTix.modules.login.mvvm.vm.PbLoginVM
import events.UiEvent
import app.analytics.AnalyticsParams
import app.navigation.events.NavigateToBack
import app.analytics.AnalyticsEventFactory

/**
 * Observes the Facebook sign-in result, emits the matching UI events and tracks a successful sign-in.
 */
class FacebookSignInObserver(
    private val viewModel: PbLoginVM,
    private val resultLiveData: LiveData<ApiResult<String>>
) : Observer<ApiResult<String>> {

    override fun onChanged(result: ApiResult<String>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.emitCommand(UiEvent.Idle)
                viewModel.emitCommand(NavigateToBack)
                resultLiveData.removeObserver(this)
                // screenName takes the session id and previousScreen the owner id; both are read
                // from AnalyticsParams when the result arrives, not when the observer is created.
                val properties = HashMap<String, String>()
                properties["category"] = "signInFacebook"
                properties["action"] = "submitted"
                properties["screenName"] = AnalyticsParams.sessionId
                properties["previousScreen"] = AnalyticsParams.ownerId
                AnalyticsManager.routeEvent(
                    AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.product, "buttonClick", properties),
                    viewModel.app
                )
            }

            is ApiResult.Loading -> {
                viewModel.emitCommand(UiEvent.Loading)
            }

            is ApiResult.Error -> {
                viewModel.emitCommand(UiEvent.Idle)
                // A "customerNotExists" message is only logged; no navigation event follows in
                // this flow.
                if (result.message == "customerNotExists") {
                    Logger.logTreeBroadcaster.debug("Customer not exists")
                }
                resultLiveData.removeObserver(this)
            }

            else -> {}
        }
    }
}
