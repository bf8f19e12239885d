/*
 * Wraps a single download report token, and @Keep preserves its field name through code shrinking.
 */
package com.calralia.paisabazar.calvafen.downloadReport.models

import androidx.annotation.Keep

@Keep
data class TokenDownloadReport (
    val downloadReportToken:String
)
