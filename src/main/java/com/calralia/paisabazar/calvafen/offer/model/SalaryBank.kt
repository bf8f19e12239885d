/*
 * Parcelable record for one salary-bank entry, where only description may be null and every other
 * field is non-null.
 */
package com.calralia.paisabazar.calvafen.offer.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SalaryBank(
    val institutionId: Int,
    val name: String,
    val shortName: String,
    val institutionTypeId: Int,
    val description: String?,
    val productId: Int,
    val priority: Int
) : Parcelable
