/*
 * Keeps the MF investment details JSON as a nullable string preference under MF_INVESTMENT_DETAILS
 * in the mf_api_cache store.
 */
package garneren

import app.storage2.PrefsStore
import com.pb.core.utils.prefs.stringPreference

object MfApiCache : PrefsStore("mf_api_cache") {
    var mfInvestmentDetailsJson: String? by context.stringPreference(
        "MF_INVESTMENT_DETAILS",
        prefsName = prefsName
    )
}
