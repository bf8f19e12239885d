/*
 * Keeps two nullable visit id strings in the "persistent_pref" store, passing that store name to
 * each delegate.
 */
package app.session.prefs

import app.storage2.PrefsStore
import com.pb.core.utils.prefs.stringPreference

object VisitIdPrefs : PrefsStore("persistent_pref") {
    var rootVisitId: String? by context.stringPreference(key = "ROOT_VISIT_ID", prefsName = prefsName)

    var absoluteVisitId: String? by context.stringPreference(key = "ABSOLUTE_VISIT_ID", prefsName = prefsName)
}
