/*
 * Bundles four nullable bureau strings, each defaulting to null, so an instance can be built with
 * no arguments.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BureauNameIdAndReportMonths(
    var bureauName: String? = null,
    var bureauAppId: String? = null,
    var reportMonths: String? = null,
    var lastUpdatedDate: String? = null
) : Parcelable
