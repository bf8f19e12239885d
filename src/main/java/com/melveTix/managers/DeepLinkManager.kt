package com.melveTix.managers

import android.content.SharedPreferences
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.pb.core.utils.Logger
import com.pb.core.utils.ifNotEmpty
import com.pb.util.prefs.AppPrefs
import com.melveTix.MainApplication
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import ui.helpers2.UtmTracker

/**
 * Handles deep link parameters: UTM attribution, referral data and redirection.
 */
object DeepLinkManager {

    /**
     * Assigned only from the Main-dispatcher coroutine in handleAttributionAndRedirection.
     */
    val deepLinkFlow = SingleLiveEvent<DeepLinkData>()
    val googleAnalyticsDeepLinkSharedPreferences: SharedPreferences by lazy {
        MainApplication.appContext.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
    }

    private var cachedRedirectionId: String? = null
    private var cachedDeepLink: String? = null

    /**
     * Processes a Map of parameters
     * to track Attribution and determine Redirection.
     */
    fun handleAttributionAndRedirection(params: Map<String, String>) {
        // 1. Initialize UtmInfo object
        val utmInfo = UtmInfo()

        // 2. Extract & Set Core UTM Data
        params["utm_title"].ifNotEmpty { utmInfo.utmTitle = it }
        params["utm_medium"].ifNotEmpty { utmInfo.utmMedium = it }
        params["utm_term"].ifNotEmpty { utmInfo.utmTerm = it }
        params["utm_content"].ifNotEmpty { utmInfo.utmContent = it }
        params["utm_name"].ifNotEmpty { utmInfo.utmName = it }

        // 3. Apply Fallback Logic (utm_source vs media_source, utm_campaign vs campaign)
        if (params["utm_campaign"].isNullOrEmpty()) {
            // utm_campaign takes priority; campaign is used only when utm_campaign is null or
            // empty. If both are empty, utmCampaign keeps its default.
            params["campaign"].ifNotEmpty { utmInfo.utmCampaign = it }
        } else {
            // The !! cannot throw here because this branch runs only when the value is non-empty.
            utmInfo.utmCampaign = params["utm_campaign"]!!
        }

        if (params["utm_source"].isNullOrEmpty()) {
            // Same fallback: media_source fills utmSource only when utm_source is missing or
            // empty.
            params["media_source"].ifNotEmpty { utmInfo.utmSource = it }
        } else {
            utmInfo.utmSource = params["utm_source"]!!
        }

        // 4. Save Referral Data
        val appPrefs = AppPrefs
        // All four referral fields are overwritten on every call, so a missing key replaces any
        // earlier stored value with "".
        appPrefs.referrerId = params["refererId"] ?: ""
        appPrefs.referrerMobile = params["mobile"] ?: ""
        appPrefs.referrerEmail = params["email"] ?: ""
        appPrefs.referralVoucherCode = params["voucher"] ?: ""

        // 5. Track the UTM Info
        UtmTracker.collectUtm(utmInfo)

        // 5.5 Generate Visit ID only when the UTM info isn't the default one
        if (utmInfo.hasDefaultData().not()) {
            // trackUtmInfo runs only after generateVisitIdSync returns, off the caller's thread,
            // so redirection below does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                VisitAllocator.generateVisitIdSync(utmInfo)
                VisitAllocator.trackUtmInfo(utmInfo)
            }
        }

        // 6. Handle Redirection Navigation
        val redirectionProductType = params["redirectionProductType"]

        // Runs on Main so deepLinkFlow.value is set on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            Logger.logTreeBroadcaster.info("DeepLinkManager: Redirection : $redirectionProductType")
            // Copying params keeps later changes to the caller's map out of the emitted data.
            val deepLinkData = DeepLinkData(redirectionProductType, HashMap(params))
            deepLinkFlow.value = deepLinkData
        }
    }


    /**
     * Parses a deep link URI and processes its query parameters.
     */
    fun handleDeeplinkUri(deeplink: Uri) {
        Logger.logTreeBroadcaster.info("handleDeeplinkUri : $deeplink")

        // 1. Convert Uri to Map
        val conversionData = LinkedHashMap<String, String>()
        // Only the first value of a repeated key is read. Null or empty values are dropped, so the
        // fallbacks treat them as absent.
        for (key in deeplink.queryParameterNames) {
            deeplink.getQueryParameter(key).ifNotEmpty {
                conversionData[key] = it
            }
        }


        handleAttributionAndRedirection(conversionData)
    }


    /**
     * Deep link waiting for the home screen, which redirects on it and then clears it.
     */
    @JvmField
    val deepLinkLiveData = MutableLiveData<DeepLinkData?>()

    /**
     * Handles the link the app was opened with. Each link is handled once, so the splash can call
     * this again after the link's data came back without handling it twice.
     */
    fun handleDeepLink(deeplink: Uri?, activity: Activity) {
        if (deeplink == null || deeplink.toString() == cachedDeepLink) return
        cachedDeepLink = deeplink.toString()
        handleDeeplinkUri(deeplink)
    }

    /**
     * Puts the data of the last handled link on the intent and hands its redirection, once, to the
     * screen after the splash.
     */
    fun applyDeepLinkFlags(intent: Intent?) {
        val data = deepLinkFlow.value ?: return
        data.rawData?.forEach { (key, value) -> intent?.putExtra(key, value) }
        if (data.redirectionId != null && data.redirectionId != cachedRedirectionId) {
            cachedRedirectionId = data.redirectionId
            deepLinkLiveData.value = data
        }
    }

    /**
     * Install referrer result: the referrer URL is only logged when OK; the other codes log why
     * none is available.
     */
    fun handleInstallReferrer(details: ReferrerDetails?, responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK ->
                Logger.logTreeBroadcaster.info("InstallReferrer: ${details?.installReferrer}")
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                Logger.logTreeBroadcaster.info("InstallReferrer: service unavailable")
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                Logger.logTreeBroadcaster.info("InstallReferrer: feature not supported")
        }
    }

    /** A Branch link's redirection product type, handed on as a link's redirection is (on the main thread). */
    fun updateRedirectionId(redirectionProductType: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            // A link without one ("") has none, as a link's missing redirectionProductType is null.
            deepLinkFlow.value = DeepLinkData(redirectionProductType?.ifEmpty { null }, null)
        }
    }

    /**
     * redirectionId is null when the link has no redirectionProductType.
     */
    data class DeepLinkData(val redirectionId: String?, val rawData: HashMap<String, String>?)
}
