/*
 * Holds one visit's payload. Creation time defaults to the current UTC instant and the device id
 * comes from UserPrefs. Every source and UTM field starts as "app_android". The two
 * updateVisitRequest overloads overwrite those fields in place from VisitData or UtmInfo.
 */
package com.pb.module.myaccount.models

import androidx.annotation.Keep
import app.session.prefs.UserPrefs
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import com.calralia.paisabazar.calvafen.model.v1.VisitData
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Keep
data class VisitRequest(
    var visitId: String,
    var absoluteParentVisitId: String? = null,
    var parentVisitId: String? = null,
    val createdAt: String = LocalDateTime.now(ZoneOffset.UTC).format(
        DateTimeFormatter.ofPattern(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        )
    ),
    val deviceId: String = UserPrefs.deviceId.orEmpty(),
    var dataSource: String = "app_android",
    var utm: String = "app_android",
    var utmSource: String = "app_android",
    var utmMedium: String = "app_android",
    var utmContent: String = "app_android",
    var utmName: String = "app_android",
    var utmTerm: String = "app_android",
    var utmTitle: String = "app_android"
) {

    fun updateVisitRequest(visitData: VisitData) {
        dataSource = visitData.dataSource
        utm = visitData.utm
        utmSource = visitData.utmSource
        utmMedium = visitData.utmMedium
        utmContent = visitData.utmContent
        utmName = visitData.utmName
        utmTerm = visitData.utmTerm
        utmTitle = visitData.utmTitle
    }

    /**
     * Unlike the VisitData overload, this one leaves dataSource at its current value.
     */
    fun updateVisitRequest(utmInfo: UtmInfo) {
        utm = utmInfo.utm
        utmSource = utmInfo.utmSource
        utmMedium = utmInfo.utmMedium
        utmContent = utmInfo.utmContent
        utmName = utmInfo.utmName
        utmTerm = utmInfo.utmTerm
        utmTitle = utmInfo.utmTitle
    }
}
