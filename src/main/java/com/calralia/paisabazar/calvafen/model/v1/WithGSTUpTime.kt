/*
 * Parcelable pair of optional start and end time strings.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithGSTUpTime(
    val startTime: String?,
    val endTime: String?
) : Parcelable
