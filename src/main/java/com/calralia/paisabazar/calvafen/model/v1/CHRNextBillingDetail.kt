package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Next Billing Details
 */
@Parcelize
data class CHRNextBillingDetail(
    val date: String,
    val description: String,
    val paymentType: String? = "",
    val paymentAccount: String? = "",
    val bankName: String? = "",
    val totalAmount: Int,
    val status: String
) : Parcelable
