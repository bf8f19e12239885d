/*
 * Turns Facebook SDK login callbacks into LoginResult events posted on one shared loginResult. The
 * singleton registers its callback once, in init, on first access. Callers must pass activity
 * results to callbackManager, or onSuccess, onCancel and onError never run. On success it checks
 * the current access token, then asks the Graph API asynchronously for id, name and email and
 * posts Success. Cancel and error log out of the SDK and post Cancelled or Failed.
 */
package com.melveTix.utils.loginManagers

import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.pb.core.utils.Logger
import app.livedata.SingleLiveEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FbLoginManager : KoinComponent {

    /**
     * Context is resolved through Koin only on first use, which here is building a failure
     * message.
     */
    private val contextLazy: Lazy<Context> = inject()
    private val context get() = contextLazy.value

    /**
     * Passed to registerCallback below. The SDK routes a login's activity result to the callback
     * only through this manager.
     */
    val callbackManager = CallbackManagerImpl()

    /**
     * Every outcome is posted here, including the asynchronous Graph response, so observers see
     * the result after the SDK callback has returned.
     */
    val loginResult = SingleLiveEvent<LoginResult>()

    sealed class LoginResult {
        data class Success(
            val email: String,
            val name: String,
            val fbId: String,
            val token: String
        ) : LoginResult()

        data class Failed(val ex: Exception) : LoginResult()
        object Cancelled : LoginResult()
    }

    init {
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<com.facebook.login.LoginResult> {
                override fun onSuccess(result: com.facebook.login.LoginResult) {

                    val accessToken = AccessToken.getCurrentAccessToken()
                    // The != false test is true both for a null token and for expired data access.
                    // Either case logs out and posts Failed instead of querying the Graph API.
                    if (accessToken?.isDataAccessExpired != false) {
                        LoginManager.getInstance().logOut()
                        loginResult.postValue(
                            LoginResult.Failed(Exception(context.getString(R.string.failed_to_login_via_facebook)))
                        )
                        return
                    }

                    // accessToken is non-null here after the check above. The lambda runs when
                    // executeAsync completes.
                    val request = GraphRequest.newMeRequest(
                        accessToken,
                    ) { data, _ ->

                        val email = if (data?.has("email") == true) data.getString("email") else ""
                        // A null response, or one lacking a field, yields an empty string for that
                        // field rather than failing.
                        val name = if (data?.has("name") == true) data.getString("name") else ""
                        val id = if (data?.has("id") == true) data.getString("id") else ""

                        loginResult.postValue(
                            LoginResult.Success(
                                email = email,
                                name = name,
                                fbId = id,
                                token = accessToken.token
                            )
                        )
                    }
                    // Here we set the fields that we want to retrieve
                    val parameters = Bundle().apply {
                        // Limits the response to the three fields read in the callback above.
                        putString("fields", "id,name,email")
                    }
                    request.parameters = parameters
                    // Returns at once, so onSuccess finishes before Success is posted.
                    request.executeAsync()
                }

                override fun onCancel() {
                    // Logging out clears the SDK session so a later attempt starts without a
                    // leftover token.
                    LoginManager.getInstance().logOut()
                    loginResult.postValue(
                        LoginResult.Cancelled
                    )
                }

                override fun onError(exception: FacebookException) {
                    // The SDK exception is logged and also kept as the cause of the posted Failed.
                    Logger.logTreeBroadcaster.debug(exception)
                    LoginManager.getInstance().logOut()
                    loginResult.postValue(
                        LoginResult.Failed(Exception(context.getString(R.string.failed_to_login_via_facebook), exception))
                    )
                }
            }
        )
    }
}
