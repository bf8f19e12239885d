/*
 * Turns the Google sign-in result into UI events for the login view model, keeping the
 * GoogleResult it was given for the phone-verification route. Success always clears loading and
 * detaches, but only a "success" status code navigates back and sends the analytics event. An
 * error routes to phone verification when the exception message is "customerNotExists" and
 * otherwise logs. In both error cases it clears loading and detaches, while Loading and null
 * results change nothing.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.network.ApiResult
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.utils.Logger
import com.pb.module.login.model.GoogleResult
import com.melveTix.modules.login.mvvm.vm.PbLoginVM
import events.UiEvent
import app.analytics.AnalyticsParams
import app.navigation.events.NavigateToBack
import app.navigation.events.NavigateToGooglePhoneVerify
import app.analytics.AnalyticsEventFactory

/**
 * Observes the Google sign-in result, emits the matching UI events and tracks a successful sign-in.
 */
class GoogleSignInObserver(
    private val viewModel: PbLoginVM,
    private val authLiveData: LiveData<ApiResult<AuthResponse>>,
    private val googleResult: GoogleResult
) : Observer<ApiResult<AuthResponse>?> {

    override fun onChanged(result: ApiResult<AuthResponse>?) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.emitCommand(UiEvent.Idle)
                // Any other status code leaves the user on the current screen, with Idle as the
                // only event.
                if (result.data.statusCode == "success") {
                    viewModel.emitCommand(NavigateToBack)
                    val properties = HashMap<String, String>()
                    properties["category"] = "signInGoogle"
                    properties["action"] = "submitted"
                    properties["screenName"] = AnalyticsParams.sessionId
                    properties["previousScreen"] = AnalyticsParams.ownerId
                    AnalyticsManager.routeEvent(
                        AnalyticsEventFactory.createEvent(Product.MY_ACCOUNT.product, "buttonClick", properties),
                        viewModel.app
                    )
                }
                authLiveData.removeObserver(this)
            }

            is ApiResult.Loading -> {}

            is ApiResult.Error -> {
                // The route decision reads the exception's message, while the log line below
                // prints the result's message.
                if (result.ex.message == "customerNotExists") {
                    // The GoogleResult passed into the constructor is handed on unchanged to the
                    // phone verification event.
                    viewModel.emitCommand(NavigateToGooglePhoneVerify(googleResult))
                } else {
                    Logger.logTreeBroadcaster.debug("GoogleSignIn statusCode:%s", result.message)
                }
                viewModel.emitCommand(UiEvent.Idle)
                authLiveData.removeObserver(this)
            }

            else -> {}
        }
    }
}
