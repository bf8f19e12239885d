/*
 * Describes one bureau's PDF report within BureauPdfReportStatus as three nullable strings, each
 * defaulting to null.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BureauPdfReportType(
    var status: String? = null,
    var applicationId: String? = null,
    var createdAt: String? = null
) : Parcelable
