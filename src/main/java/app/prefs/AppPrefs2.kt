/*
 * Keeps app settings in one named preferences file through typed preference delegates held in the
 * companion object. The companion builds a single instance first, and every preference object
 * reads that instance's prefsName, so all keys land in the same file. Instance properties delegate
 * to these shared objects, so any AppPrefs2 reads and writes the same stored values. The
 * notification dialog date is kept as an epoch-day long and converted to LocalDate by the getter
 * and setter pair.
 */
package app.prefs

import app.storage2.PrefsStore
import app.storage2.SharedPreference
import com.pb.core.utils.prefs.booleanPreference
import com.pb.core.utils.prefs.intPreference
import com.pb.core.utils.prefs.longPreference
import com.pb.core.utils.prefs.stringPreference
import java.time.LocalDate

class AppPrefs2 : PrefsStore("paisa_bazaar_imp_file") {

    companion object {
        /**
         * Must stay declared before the preferences below, because they read instance.prefsName
         * while the companion initializes, and companion properties initialize in declaration
         * order.
         */
        val instance = AppPrefs2()

        val aesKey = stringPreference(PrefsStore.context, "aes_key", prefName = instance.prefsName)
        val initVector = stringPreference(PrefsStore.context, "Initial_vactor", prefName = instance.prefsName)
        val fcmTokenPref = stringPreference(PrefsStore.context, "fcm_token", prefName = instance.prefsName)
        val showAppOnBoardingPref = booleanPreference(PrefsStore.context, "show_app_on_boarding", true, instance.prefsName)
        val navigateToSmsSettingPermissionPref: SharedPreference<Boolean> = booleanPreference(
            PrefsStore.context,
            "navigate_to_sms_setting_permission",
            false,
            instance.prefsName
        )
        val smsPermissionDialogShownPref = booleanPreference(
            PrefsStore.context,
            "isSMSPermissionDialogShowedEarlier",
            false,
            instance.prefsName
        )
        val notificationPermissionDeniedPref =
            booleanPreference(PrefsStore.context, "isNotificationPermissionDenied",
                false,
                instance.prefsName
            )
        val notiPermPromptCounterPref = intPreference(PrefsStore.context, "NOTI_PERM_PROMPT_COUNTER", 0, instance.prefsName)
        val nextNotiDialogVisibilityEpochDayPref: SharedPreference<Long> =
            longPreference(PrefsStore.context, "NEXT_NOTI_DIALOG_VISIBILITY_DATE", prefName = instance.prefsName)
    }

    var aes156 by AppPrefs2.aesKey

    var iv by AppPrefs2.initVector

    var fcmToken by AppPrefs2.fcmTokenPref

    var showAppOnBoarding by AppPrefs2.showAppOnBoardingPref

    var navigateToSmsSettingPermission by AppPrefs2.navigateToSmsSettingPermissionPref

    var isSMSPermissionDialogShowedEarlier by AppPrefs2.smsPermissionDialogShownPref

    var isNotificationPermissionDenied by AppPrefs2.notificationPermissionDeniedPref

    /**
     * Number of times the permission prompt for notifications has been shown.
     */
    var notiPermPromptCounter by AppPrefs2.notiPermPromptCounterPref

    /**
     * Next visibility date of the notification permission dialog, as an epoch day (0 when unset).
     */
    var nextNotiDialogVisibilityEpochDay by AppPrefs2.nextNotiDialogVisibilityEpochDayPref

    /**
     * Returns today when no date has been stored yet.
     */
    fun getNextNotiDialogVisibilityDate(): LocalDate {
        // LocalDate.now() uses the system default clock and time zone, so this fallback follows
        // the device's current day.
        return if (nextNotiDialogVisibilityEpochDay == 0L) {
            LocalDate.now()
        } else {
            LocalDate.ofEpochDay(nextNotiDialogVisibilityEpochDay)
        }
    }

    /**
     * Update next visibility date for the notification permission dialog.
     */
    fun setNextNotiDialogVisibilityDate(localDate: LocalDate) {
        // toEpochDay is the inverse of the ofEpochDay call in the getter, so a stored date reads
        // back unchanged; a date three days after another stores a number three higher.
        nextNotiDialogVisibilityEpochDay = localDate.toEpochDay()
    }
}
