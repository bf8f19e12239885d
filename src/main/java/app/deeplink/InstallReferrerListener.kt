package app.deeplink

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.melveTix.managers.DeepLinkManager
import com.melveTix.modules.app.ui.activity.SplashActivity

/**
 * Install-referrer state observer for [SplashActivity].
 *
 * Hands the referrer details and response code to
 * [DeepLinkManager.handleInstallReferrer], which logs one of:
 * - `OK`: the referrer URL (Play Store campaign tracking string), only logged.
 * - `SERVICE_UNAVAILABLE`: Play Store service is unavailable.
 * - `FEATURE_NOT_SUPPORTED`: API not available on the current Play Store app.
 *
 * `onInstallReferrerServiceDisconnected` is a no-op.
 */
class InstallReferrerListener(private val splashActivity: SplashActivity) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // The referrer can be read only on OK: otherwise the client is not connected and throws.
        val details = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) splashActivity.mReferrerClient.getInstallReferrer() else null
        DeepLinkManager.handleInstallReferrer(details, responseCode)
    }

    /**
     * Disconnects are ignored; this listener starts no reconnection.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
