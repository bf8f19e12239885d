package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Free Trial Billing Details
 */
@Parcelize
data class CHRFreeTrialBillingDetails(
    val date: String,
    val description: String,
    val validityInDays: String,
    val paymentAccount: String? = "",
    val bankName: String? = "",
    val baseAmount: Int,
    val tax: Int,
    val totalAmount: Int
) : Parcelable
