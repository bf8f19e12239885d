/*
 * Holds a report id and a mobile number, and @Keep preserves both through code shrinking.
 */
package com.calralia.paisabazar.calvafen.downloadReport.models

import androidx.annotation.Keep

@Keep
data class CreateTokenDownloadReport(
    val reportId: String,
    val mobileNumber:String
)
