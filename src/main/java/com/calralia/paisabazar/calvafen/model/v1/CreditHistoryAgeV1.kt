/*
 * Pairs a nullable status string with a nested CreditHistory, both defaulting to null and
 * parcelled together.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditHistoryAgeV1(var status : String? = null,
                              var current : CreditHistory? = null) : Parcelable
