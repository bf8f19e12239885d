/*
 * Runs Google sign-in through the one-tap Identity API and hands the email, display name and an
 * OAuth access token to onResult. signIn builds two requests and tries the authorized-accounts one
 * first, falling back to the all-accounts one. Both pass success to a FragmentTaskCallback for the
 * fragment. The host fragment must forward onActivityResult here. For REQ_ONE_TAP, that stores
 * email and name in fields and fetches a token on the IO dispatcher. When consent is needed, a
 * second round-trip under ACTIVITY_AUTH_TOKEN supplies the token instead, reusing the stored email
 * and name.
 */
package com.melveTix.utils.loginManagers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.pb.core.utils.Logger
import com.pb.module.login.model.GoogleResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.GoogleAuthException
import java.io.IOException
import com.google.android.gms.auth.api.identity.Identity
import com.calralia.paisabazar.R
import lambdas.FragmentTaskCallback

class GoogleLoginManager(private val app: Application, private val onResult: (GoogleResult) -> Unit) {

    @JvmField val context: android.content.Context = app
    /**
     * Set only in signIn. A REQ_ONE_TAP result arriving before signIn throws
     * UninitializedPropertyAccessException at the read.
     */
    lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    lateinit var signUpRequest: BeginSignInRequest
    private var pendingSignIn = false
    /**
     * email and fullName are filled from the one-tap credential and read later, including after
     * the consent round-trip. Reading them before a credential arrives throws.
     */
    private lateinit var email: String
    private lateinit var fullName: String

    /**
     * The Google button: one-tap sign-in with the accounts already signed in to the app first
     * (signUpRequest offers every account). The chosen credential comes back to the fragment's
     * onActivityResult as REQ_ONE_TAP.
     */
    fun signIn(fragment: Fragment) {
        val activity = fragment.requireActivity()
        oneTapClient = Identity.getSignInClient(activity)
        signInRequest = oneTapRequest(true)
        signUpRequest = oneTapRequest(false)
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity, FragmentTaskCallback(fragment, 6))
            .addOnFailureListener(activity) {
                // No account signed in to the app before (or one-tap refused): the sign-up request offers every account.
                Logger.logTreeBroadcaster.error(it, it.localizedMessage.orEmpty())
                oneTapClient.beginSignIn(signUpRequest)
                    .addOnSuccessListener(activity, FragmentTaskCallback(fragment, 6))
                    .addOnFailureListener(activity) { e -> Logger.logTreeBroadcaster.error(e, e.localizedMessage.orEmpty()) }
            }
    }

    /**
     * With true, only accounts already authorized for the app are offered, and a single match may
     * be picked automatically. With false, every account is offered and auto-select is off.
     */
    private fun oneTapRequest(authorizedAccountsOnly: Boolean): BeginSignInRequest =
        BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(app.getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(authorizedAccountsOnly)
                    .build()
            )
            .setAutoSelectEnabled(authorizedAccountsOnly)
            .build()

    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQ_ONE_TAP -> {
                try {
                    // Throws ApiException when the intent holds no usable credential; the catch
                    // below handles it.
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken
                    // The credential id is the account identifier, later passed to
                    // GoogleAuthUtil.getToken as the account name.
                    email = credential.id
                    fullName = credential.displayName.orEmpty()
                    val password = credential.password
                    // Only this ID-token branch can reach onResult. The password and
                    // neither-present branches end without a result.
                    if (idToken != null) {
                        // launch returns immediately; getAccessTokenFromGooglePlus moves the
                        // blocking work onto Dispatchers.IO itself.
                        GlobalScope.launch {
                            getAccessTokenFromGooglePlus(fragment)
                        }
                    } else when {
                        password != null -> {
                            // Got password
                        }

                        else -> {
                            Log.e("PbLoginFragment", "No ID token or password!")
                        }
                    }
                } catch (e: ApiException) {
                    // No status code here leads to onResult, so a failed or dismissed one-tap
                    // produces no result at all.
                    when (e.statusCode) {
                        CommonStatusCodes.CANCELED -> {
                            // One-tap dialog was closed
                        }

                        CommonStatusCodes.NETWORK_ERROR -> {
                            // One-tap encountered a network error
                        }

                        else -> {
                            e.localizedMessage
                        }
                    }
                }
            }

            ACTIVITY_AUTH_TOKEN -> {
                // A cancelled consent screen or null data sends nothing. A missing authtoken extra
                // still sends a result with an empty token.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val accessToken = data.extras?.getString("authtoken") ?: ""
                    onResult(
                        GoogleResult(email, fullName, accessToken)
                    )
                }
            }
        }
    }

    private suspend fun getAccessTokenFromGooglePlus(fragment: Fragment) {
        // Stays null if the lookup throws.
        var accessToken: String? = null
        withContext(Dispatchers.IO) {
            try {
                // getToken blocks on the network, which is why it runs inside the IO context. The
                // scope string requests profile and email access.
                accessToken = GoogleAuthUtil.getToken(app, email, "oauth2:profile email")
                Log.v("PbLoginFragment", "Access Token received")
            } catch (userRecoverableException: UserRecoverableAuthException) {
                Logger.logTreeBroadcaster.error(userRecoverableException, "getAccessTokenFromGooglePlus exception")
                email = email
                fullName = fullName
                // Let the user grant access; the token comes back as ACTIVITY_AUTH_TOKEN
                fragment.startActivityForResult(
                    userRecoverableException.intent,
                    ACTIVITY_AUTH_TOKEN
                )
            } catch (e: IOException) {
                Logger.logTreeBroadcaster.error(e, "getAccessTokenFromGooglePlus exception")
            } catch (e: GoogleAuthException) {
                Logger.logTreeBroadcaster.error(e, "getAccessTokenFromGooglePlus exception")
            }
        }
        // Runs after the IO block finishes. When access must first be granted, the result
        // comes only via ACTIVITY_AUTH_TOKEN.
        accessToken?.let { onResult(GoogleResult(email, fullName, it)) }
    }

    companion object {
        /**
         * Request codes that onActivityResult switches on. The two values must differ, or a
         * consent result would be parsed as a one-tap credential.
         */
        const val REQ_ONE_TAP = 20
        private const val ACTIVITY_AUTH_TOKEN = 21
    }
}
