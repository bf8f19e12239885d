/*
 * Holds one optional BureauPdfReportType for each of four bureaus, one property per bureau, each
 * null until set.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BureauPdfReportStatus(
    var HIGHMARK: BureauPdfReportType? = null,
    var EQUIFAX: BureauPdfReportType? = null,
    var EXPERIAN: BureauPdfReportType? = null,
    var CIBIL: BureauPdfReportType? = null
) : Parcelable
