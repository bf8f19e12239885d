/*
 * Gson TypeToken capturing HashMap<Int, VisitRecord>, keeping generic arguments erasure drops.
 */
package com.pb.core.utils.prefs.properties

import app.cache.VisitRecord
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class GlobalPrefVisitRecordMapTypeToken : TypeToken<HashMap<Int, VisitRecord>>() {}
