/*
 * Keeps an in-memory map from screen id to visit record, loaded once from a JSON string in
 * UserPrefs and written back after every change. A lookup returns the visit id while the record is
 * fresh and refreshes its last-used time, or drops it once stale. Setting a visit replaces the
 * record with a new timestamp. Each change starts a background save that copies the map before
 * serializing it.
 */
package com.pb.core.analytics.manager.vms

import android.text.TextUtils
import app.cache.VisitRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pb.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.prefs.UserPrefs
import java.util.ConcurrentModificationException

object VisitMap {

    @JvmField
    val visits: HashMap<Int, VisitRecord> = run {
        val visitMap = UserPrefs.visitIdMapStr
        when {
            TextUtils.isEmpty(visitMap) -> null
            else -> {
                try {
                    Gson().fromJson<HashMap<Int, VisitRecord>>(
                        visitMap,
                        object : TypeToken<HashMap<Int, VisitRecord>>() {}.type
                    )
                } catch (t: Exception) {
                    null
                }
            }
        } ?: hashMapOf()
    }

    fun getVisitId(screenId: Int): String? {
        visits[screenId]?.let { visitRecord ->
            // A visit stays valid for 30 minutes after its last use
            return if ((System.currentTimeMillis() - visitRecord.lastUsedTimeMillis) < 1800000L) {
                // Example: a record last used 29 minutes ago is returned and its clock restarts,
                // while one at 31 minutes is removed and null comes back.
                visitRecord.lastUsedTimeMillis = System.currentTimeMillis()
                updateMapInPref()
                visitRecord.visitId
            } else {
                visits.remove(screenId)
                updateMapInPref()
                null
            }
        }
        // Also reached when the screen has no record at all.
        return null
    }

    fun setVisitId(screenId: Int, visitId: String) {
        val visitRecord = VisitRecord(visitId, System.currentTimeMillis())
        visits[screenId] = visitRecord
        updateMapInPref()
    }

    fun updateMapInPref() {
        // Each call launches its own coroutine, so the caller never waits for the write.
        CoroutineScope(Dispatchers.Default).launch {
            visits.let { map ->
                try {
                    // Iterates over a snapshot of the keys, and if the map still changes during
                    // the copy, the exception is logged and that save is skipped.
                    val visitsCopy = HashMap<Int, VisitRecord>().apply {
                        HashSet(map.keys).forEach { screenId ->
                            map[screenId]?.let {
                                try {
                                    put(screenId, VisitRecord(it.visitId, it.lastUsedTimeMillis))
                                } catch (npe: NullPointerException) {
                                    Logger.logError(npe)
                                }
                            }
                        }
                    }
                    val contentStr: String = Gson().toJson(visitsCopy)
                    UserPrefs.visitIdMapStr = contentStr
                } catch (cme: ConcurrentModificationException) {
                    Logger.logError(cme)
                }
            }
        }
    }
}
