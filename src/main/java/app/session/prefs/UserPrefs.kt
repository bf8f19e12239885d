package app.session.prefs

import app.storage2.PrefsStore
import com.pb.core.utils.prefs.booleanPreference
import com.pb.core.utils.prefs.intPreference
import com.pb.core.utils.prefs.stringPreference

/**
 * The string keys are the stored names, so renaming one leaves values already saved under the old
 * key unread.
 */
object UserPrefs : PrefsStore("paisa_bazaar_file_name") {
    var userName: String? by context.stringPreference(key = "user_name")

    var userDob: String? by context.stringPreference(key = "user_dob")

    var userEmail: String? by context.stringPreference(key = "user_email")

    var userMobile: String? by context.stringPreference(key = "user_mobile")

    /**
     * Reads 1 when no gender has been stored yet.
     */
    var userGender: Int by context.intPreference("user_gender", 1)

    var utmCampaign: String? by context.stringPreference("utm_campaign")

    var utmName: String? by context.stringPreference("utm_name")

    var utmTerm: String? by context.stringPreference("utm_term")

    var utmTitle: String? by context.stringPreference("utm_title")

    var utmMedium: String? by context.stringPreference("utm_medium")

    var utmSource: String? by context.stringPreference("utm_source")

    var utmContent: String? by context.stringPreference("utm_content")

    var deviceId: String? by context.stringPreference("deviceId")

    var bureauCustomerId: String? by context.stringPreference("bureau_customer_id")

    var customerId: String? by context.stringPreference("customer_id")

    var visitorIdBureau: String? by context.stringPreference("VISITOR_ID_BUREAU")

    /**
     * Kept under the plain key "session", not a name matching the property.
     */
    var plSessionJson: String? by context.stringPreference(key = "session")

    /**
     * Reads false until something marks the config stale.
     */
    var remoteConfigStale: Boolean by context.booleanPreference("REMOTE_CONFIG_STALE", false)

    var bureauAuthCode: String? by context.stringPreference("bureau_auth_code")

    var visitIdMapStr: String? by context.stringPreference(key = "visit_id_map")
}
