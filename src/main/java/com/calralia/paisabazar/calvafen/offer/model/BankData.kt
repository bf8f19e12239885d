/*
 * Parcelable wrapper pairing the salary-bank list with the base URL for their images.
 */
package com.calralia.paisabazar.calvafen.offer.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BankData(
    val salaryBank: ArrayList<SalaryBank>,
    val imageBaseUrl: String
) : Parcelable
