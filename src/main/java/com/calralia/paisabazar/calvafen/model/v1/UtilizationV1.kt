/*
 * Parcelable holder for a credit utilization total and its band, both optional strings.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UtilizationV1(
    var totalCreditUtilization: String? = null,
    var creditUtilizationBand: String? = null
) : Parcelable
