/*
 * Signs requests by turning a URL into a normalized route key, checking whether the key's prefix
 * maps to an allowed site, and hashing a JSON payload with the configured secret key. The
 * configuration is parsed from ApiShieldConfig once, when the object is first used, and every call
 * shares it. If the mapped site has a strategy secret, a timestamped signature is nested inside
 * the payload's authenticationToken before the outer signature is made.
 */
package app.auth2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.apishield.AllowedSiteProps
import com.pb.core.apishield.Configuration
import com.pb.core.apishield.RouteNotExistsException
import security.ApiShieldConfig
import crypto.HashSigner
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Handles the processing of the route to sign it
 */
object RouteAuthSigner:org.koin.core.component.KoinComponent {

    /**
     * Parsing runs when the object initializes. An empty or unparsable config yields null, and the
     * !! then throws on first use.
     */
    private val configuration:Configuration = run {
        val configJson = ApiShieldConfig.getConfigJson()
        if (!TextUtils.isEmpty(configJson)) {
            try {
                val token = object : TypeToken<Configuration>() {}.type
                Gson().fromJson<Configuration>(configJson, token)
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }!!
    }

    fun signRequest(method: String, routeString: String, authenticationToken: String?): String {
        val route: String
        try {
            val isSubdomain = configuration.includeSubdomain
            val url = URI(routeString)
            var subdomain: String? = null
            if (isSubdomain) {
                val host = url.host.split("\\.".toRegex()).toTypedArray()
                subdomain = if (host.isNotEmpty()) {
                    host[0].replace("[^a-zA-Z0-9]".toRegex(), "").replace("www|jalsania|localhost".toRegex(), "")
                } else {
                    null
                }
            }
            val paths = url.path.split("/").toTypedArray()
            val routePaths: MutableList<String> = ArrayList()
            for (pathSpit in paths) {
                if (pathSpit.isNotEmpty()) {
                    var isPathVariable = false
                    try {
                        UUID.fromString(pathSpit)
                        isPathVariable = true
                    } catch (ignored: IllegalArgumentException) {
                    }
                    if (!isPathVariable) {
                        // Segments that parse as numbers, such as 123, become #VAR#, as UUIDs do.
                        // Other segments keep only their letters and digits.
                        val isAlphaNumeric = pathSpit.toFloatOrNull() == null
                        if (isAlphaNumeric) {
                            routePaths.add(pathSpit.replace("[^a-zA-Z0-9]".toRegex(), ""))
                        } else {
                            routePaths.add("#VAR#")
                        }
                    } else {
                        routePaths.add("#VAR#")
                    }
                }
            }
            val concatedRoutePath: MutableList<String> = ArrayList()
            concatedRoutePath.add(if (isSubdomain) method else "")
            subdomain?.let { concatedRoutePath.add(it) }
            concatedRoutePath.addAll(routePaths)
            route = concatedRoutePath.joinToString(separator = "_").uppercase(Locale.ROOT)
        } catch (e: URISyntaxException) {
            throw RouteNotExistsException("Invalid Route passed: $e")
        }
        val allowedRoute = configuration.allowedRoute
        val key = route.split("_").toTypedArray()
        // The prefix is the second and third parts of the key. A key with fewer than three parts
        // (one path segment or none) has no prefix, so no site is mapped to it.
        val routePrefix = if (key.size > 2) key[1] + "_" + key[2] else null
        val allowedSiteName = routePrefix?.let { allowedRoute[it] }
        val jsonTokens = JSONObject()
        jsonTokens.put("siteId", configuration.siteId)
        if (authenticationToken != null) {
            // The token string must be the text of a JSON object, or the JSONObject constructor
            // throws.
            jsonTokens.put("authenticationToken", JSONObject(authenticationToken))
        }
        if (allowedSiteName == null || allowedSiteName.isEmpty()) {
            return HashSigner.sign(configuration.secretKey, jsonTokens.toString())
        }

        var authenticationJsonObject = jsonTokens.optJSONObject("authenticationToken")
        // This nested object is the same instance stored in jsonTokens, so later puts on it reach
        // the signed payload.
        if (authenticationJsonObject == null){
            authenticationJsonObject = JSONObject()
            jsonTokens.put("authenticationToken", authenticationJsonObject)
        }
        val allowedSite = configuration.allowedSite[allowedSiteName]

        val whitelistedSite = (allowedSite as AllowedSiteProps).whitelistedSite
        val authenticationSecret = whitelistedSite!![configuration.siteId]?.authenticationStrategyDetail?.get("jalsaniaAuthenticationStrategySecretKey")


        if (authenticationSecret != null) {
            // The built text is siteId, an underscore, then Unix seconds. For example, site S1 at
            // 1234567890 seconds gives S1_1234567890. Appending the empty string adds nothing.
            val timestampWithSiteId = arrayOf(configuration.siteId, "_", (Date().time / 1000).toString())
            val authenticationStrategy = StringBuilder().apply {
                append(timestampWithSiteId[0])
                for (i in 1..2) {
                    append("")
                    append(timestampWithSiteId[i])
                }
            }.toString()

            authenticationJsonObject.put("jalsaniaAuthenticationStrategy", HashSigner.sign(authenticationSecret, authenticationStrategy))
        }
        // Without a secret, the payload still carries the authenticationToken object, which may be
        // empty.
        return HashSigner.sign(configuration.secretKey, jsonTokens.toString())
    }
}
