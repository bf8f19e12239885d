/*
 * Runs the login screen's sign-in flows: Google, Facebook and a sign-in with an auth token. Each
 * flow turns its credential into an SSO authorize call through SsoAuthRepository, using the
 * Configuration held by AccountSyncer. Each flow then emits Loading and observes the resulting
 * LiveData forever. The Facebook and token observers detach themselves on a Success or Error.
 * Facebook outcomes arrive through FbLoginManager's loginResult, which loginWithFacebook
 * subscribes to once. The fragment must forward onActivityResult here so that both SDKs receive
 * their sign-in results. Commands such as Idle and NavigateToBack go out through emitCommand, and
 * clicks and successful token sign-ins are sent to AnalyticsManager.
 */
package com.melveTix.modules.login.mvvm.vm

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsParams
import app.bureau.observers.ResultObserver
import obvidex.ResultObserver as TokenResultObserver
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.models.AppJourneys
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.network.ApiResult
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.AuthorizeRequest
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.utils.Logger
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.utils.loginManagers.GoogleLoginManager
import app.analytics.AnalyticsEventFactory
import events.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.events.NavigateToBack
import app.login.GoogleSignInObserver
import app.login.FbLoginObserver
import com.facebook.login.LoginManager
import com.melveTix.utils.loginManagers.FbLoginManager
import app.sso.SsoAuthRepository
import app.sync2.AccountSyncer
import java.util.HashMap

/**
 * authRepository makes every authorize request; app serves as the context for Google sign-in,
 * toasts and analytics.
 */
class PbLoginVM(app: Application, private val authRepository: SsoAuthRepository) : BaseVM(app) {

    /**
     * Runs with each Google sign-in result; result.token is force-unwrapped, so a result without a
     * token throws here.
     */
    val googleLoginManager = GoogleLoginManager(app) { result ->
        val ssoConfig = AccountSyncer.getInstance().token as Configuration
        val data = SsoAuthRepository.authorizeWithSocial(
            authRepository,
            ssoConfig,
            result.token!!,
            "google",
            "google.com",
            "social_google",
            app
        )
        val liveData = MediatorLiveData<ApiResult<AuthResponse>>()
        emitCommand(UiEvent.Loading)
        // A MediatorLiveData only pulls from its sources while it has an active observer, which
        // the observeForever below provides.
        liveData.addSource(data, ResultObserver(result, liveData, 2))
        val observer = GoogleSignInObserver(this@PbLoginVM, liveData, result)
        viewModelScope.launch(Dispatchers.Main) {
            liveData.observeForever(observer)
        }
    }

    /** Set once the Facebook login was started: from then on FbLoginManager's outcomes are observed. */
    private var facebookLoginStarted = false

    /** A sign-in screen's activity result, handed to the Google sign-in or the Facebook login it started. */
    fun onActivityResult(data: android.content.Intent?, fragment: androidx.fragment.app.Fragment, requestCode: Int, resultCode: Int) {
        googleLoginManager.onActivityResult(fragment, requestCode, resultCode, data)
        // Until loginWithFacebook has run once, the flag is false and activity results reach only
        // the Google manager.
        if (facebookLoginStarted) FbLoginManager.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /** The Facebook button: Facebook's login for the public profile and email; FbLoginManager posts its outcome. */
    fun loginWithFacebook(fragment: androidx.fragment.app.Fragment) {
        // The flag stops repeated taps from adding more observers to loginResult, which would
        // otherwise call onFacebookResult once per observer for each outcome.
        if (!facebookLoginStarted) {
            // The fragment is the lifecycle owner, so outcomes are delivered only while it is at
            // least started.
            FbLoginManager.loginResult.observe(fragment, Observer { onFacebookResult(it) })
            facebookLoginStarted = true
        }
        LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("public_profile", "email"))
    }

    /**
     * A Facebook login outcome: its token goes to SSO's social authorize; FbLoginObserver saves the
     * session or, for a Facebook account no customer has, asks for the mobile number.
     */
    fun onFacebookResult(result: FbLoginManager.LoginResult?) {
        // A null result, or any other subtype, falls to the else branch and does nothing.
        when (result) {
            is FbLoginManager.LoginResult.Success -> {
                val ssoConfig = AccountSyncer.getInstance().token as Configuration
                val data = SsoAuthRepository.authorizeWithSocial(
                    authRepository, ssoConfig, result.token, "facebook", "facebook.com", "social_facebook", app
                )
                val liveData = MediatorLiveData<ApiResult<AuthResponse>>()
                emitCommand(UiEvent.Loading)
                // FbLoginObserver, not a mediator source, carries the authorize result into
                // liveData, so data is observed directly.
                data.observeForever(FbLoginObserver(result, liveData, this))
                // This is an anonymous object so the observer can remove itself through this.
                liveData.observeForever(object : Observer<ApiResult<AuthResponse>> {
                    override fun onChanged(signIn: ApiResult<AuthResponse>?) {
                        emitCommand(UiEvent.Idle)
                        if (signIn is ApiResult.Success) emitCommand(NavigateToBack)
                        // Idle is emitted for every value, Loading included; only Success
                        // navigates back, and both Success and Error detach the observer, while
                        // Loading keeps it attached.
                        if (signIn is ApiResult.Success || signIn is ApiResult.Error) liveData.removeObserver(this)
                    }
                })
            }
            is FbLoginManager.LoginResult.Failed -> Toast.makeText(app, result.ex.message, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    /**
     * track event
     */
    fun trackSsoClick(type: String?) {
        // type may be null and goes unchanged into the label.
        val params = HashMap<String, Any?>()
        params["category"] = "SSOLogin"
        params["label"] = type
        params["action"] = "clicked"
        // These are the same screenName and previousScreen values that WhatsappLoginObserver sends
        // on success.
        params["screenName"] = AnalyticsParams.sessionId
        params["previousScreen"] = AnalyticsParams.ownerId
        val event = AnalyticsEventFactory.buildEvent(
            Product.MY_ACCOUNT.product,
            "buttonClick",
            params
        )
        AnalyticsManager.routeEvent(event, app)
    }

    /**
     * context is force-unwrapped at the authorize call, so a null context throws before Loading is
     * emitted.
     */
    fun signInWithAuthToken(context: Context?, authToken: String?) {
        val ssoConfig = AccountSyncer.getInstance().token as Configuration
        // The visit id is looked up for the HOME journey and sent with the request.
        val visitId = VisitAllocator.findVisitId(AppJourneys.HOME.journey)
        val request = AuthorizeRequest(ssoConfig)
        request.authType = "auth_token"
        // A null authToken is passed into the request as is.
        request.authToken = authToken
        request.visitId = visitId
        val authData = authRepository.authorize(request, ssoConfig, context!!, false)
        val liveData = MediatorLiveData<ApiResult<AuthResponse>>()
        emitCommand(UiEvent.Loading)
        // Relayed through the token observer, which saves the session of a successful sign-in.
        liveData.addSource(authData, TokenResultObserver(liveData, 1))
        val observer = WhatsappLoginObserver(liveData, context)
        viewModelScope.launch(Dispatchers.Main) {
            liveData.observeForever(observer)
        }

    }

    /**
     * This is an inner class so it can call emitCommand and use the view model's app. It completes
     * the token sign-in.
     */
    inner class WhatsappLoginObserver(
        private val data: LiveData<ApiResult<AuthResponse>>,
        private val context: Context?
    ) : Observer<ApiResult<AuthResponse>> {
        override fun onChanged(result: ApiResult<AuthResponse>?) {
            if (result is ApiResult.Success) {
                emitCommand(UiEvent.Idle)
                // A Success whose statusCode is anything other than "success" only clears loading
                // and detaches, with no navigation or analytics.
                if (result.data.statusCode == "success") {
                    emitCommand(NavigateToBack)
                    val params = HashMap<String, Any?>()
                    params["category"] = "signInWhatsapp"
                    params["action"] = "submitted"
                    params["screenName"] = AnalyticsParams.sessionId
                    params["previousScreen"] = AnalyticsParams.ownerId
                    val event = AnalyticsEventFactory.buildEvent(
                        Product.MY_ACCOUNT.product,
                        "buttonClick",
                        params
                    )
                    AnalyticsManager.routeEvent(event, app)
                }
                // Detaching after a Success or Error means no later value of this forever-observed
                // LiveData emits commands.
                data.removeObserver(this)

            } else if (result is ApiResult.Loading) {
            } else if (result is ApiResult.Error) {
                // Every Error is logged at debug level and shown to the user as an expired link,
                // whatever its message says.
                Logger.logTreeBroadcaster.debug("WhatsappLogin statusCode:%s", result.message)
                Toast.makeText(context, "Link has expired.", Toast.LENGTH_SHORT).show()
                emitCommand(UiEvent.Idle)
                data.removeObserver(this)

            }
        }
    }
}
