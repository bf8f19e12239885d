/*
 * Replaces placeholder tokens in URLs with values from the current session. The placeholder values
 * are gathered once, when the object is built, so later session changes are not seen. The
 * {glssKey} token is an exception and is computed on every call. Placeholders with no stored value
 * are left in the URL as they are.
 */
package com.pb.core.utils

import android.content.Context
import android.net.Uri
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import com.pb.core.sso.models.config.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session.prefs.UserPrefs
import app.session.prefs.VisitIdPrefs
import app.sso2.ConfigModule
import app.sync2.AccountSyncer

/**
 * Common class for initializing url params and resolve url to replace param value
 */
class UrlParamResolver : KoinComponent {

    private val urlParams: HashMap<String, String> = HashMap()
    /**
     * This is injected lazily but read inside init, so Koin must already provide a Context when
     * the object is built.
     */
    private val context: Context by inject()

    init {
        // initialize all the url params
        // siteId param
        val config = AccountSyncer.getInstance().token as Configuration
        // If the token is null or not a Configuration, this cast throws and construction fails.
        val siteId = config.siteId
        if (siteId != null) {
            urlParams["{siteId}"] = siteId
        }

        // Mobile number
        if (UserPrefs.getMobileNumber(context).orEmpty().isNotEmpty()) {
            urlParams["{mobileNo}"] = UserPrefs.getMobileNumber(context).orEmpty()
        }

        // Customer Id
        if (UserPrefs.bureauCustomerId.orEmpty().isNotEmpty()) {
            urlParams["{customerId}"] = UserPrefs.bureauCustomerId.orEmpty()
        }

        // Device Id
        if (UserPrefs.deviceId.orEmpty().isNotEmpty()) {
            urlParams["{deviceId}"] = UserPrefs.deviceId.orEmpty()
        }

        // User name
        if (UserPrefs.userName.orEmpty().isNotEmpty()) {
            urlParams["{userName}"] = UserPrefs.userName.orEmpty()
        }

        // visit id of the home journey, else the absolute visit id
        val visitId: String = VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode()) ?: VisitMap.getVisitId(
            AppJourneys.HOME.journey.hashCode()
        ) ?: VisitIdPrefs.absoluteVisitId.orEmpty()

        // This key is always set, even to an empty string, so {visitId} never stays in a resolved
        // URL.
        urlParams["{visitId}"] = visitId
    }

    fun resolveUrl(url: String?): String {
        // A null, empty or whitespace-only URL resolves to "".
        if (url.isNullOrBlank()) return ""
        var clone: String = url
        for ((key, value) in urlParams) {
            // Values are percent-encoded, so a user name "A B" becomes "A%20B". Braces are encoded
            // too, so a value can never bring in a new placeholder.
            clone = clone.replace(key, Uri.encode(value))
        }

        // Unlike the values above, this token is inserted without encoding.
        val glssKey = ConfigModule.createToken(context, null).orEmpty()
        clone = clone.replace("{glssKey}", glssKey)
        return clone
    }

}
