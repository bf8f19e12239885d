/*
 * Carries one credit score record and derives display values from its string fields: a numeric
 * score, a dash-free file name and a short month-year label.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale

@Parcelize
data class ScoreV1(
        var applicationId: String? = null,
        var score: String? = null,
        var isValidScore: Boolean? = null,
        var scoreBand: String? = null,
        var lastUpdated: String? = null,
        var nextReportDate: String? = null,
        var scoreBandLabel: String? = null,
        var scoreBandQuestion: String? = null,
        var scoreBandDescription: String? = null
) : Parcelable {

    /**
     * A null or non-numeric score such as "7x5" lands in the catch and reads as 0.
     */
    val intScore: Int
        get() {
            return try {
                score!!.toInt()
            } catch (e: Exception) {
                0
            }
        }

    /**
     * Removes every dash, so a dd-MM-yyyy value becomes eight digits.
     */
    val fileName: String
        get() = lastUpdated!!.replace("-", "")

    override fun toString(): String {
        val refreshDate = lastUpdated
        return try {
            // Empty, null or "None" dates, and any that fail to parse, give ""; otherwise
            // dd-MM-yyyy becomes an abbreviated month, an apostrophe and a two-digit year.
            if (!TextUtils.isEmpty(refreshDate) && !refreshDate!!.equals("None", ignoreCase = true)) {
                val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val dateFormat = SimpleDateFormat("MMM ''yy", Locale.getDefault())
                val date = dateFormatter.parse(refreshDate)
                dateFormat.format(date)
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
