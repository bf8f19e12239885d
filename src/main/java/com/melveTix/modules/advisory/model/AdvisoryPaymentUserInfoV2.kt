/*
 * Holds a user's contact, identity, location, employment and income details as strings; only
 * mobileNumber is non-null, and every other field may be null.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep

@Keep
data class AdvisoryPaymentUserInfoV2(
    val email: String?,
    val mobileNumber: String,
    val userId: String?,
    val address: String?,
    val cityId: String?,
    val dob: String?,
    val employmentTypeId: String?,
    val employmentSubTypeId: String?,
    val customerName: String?,
    val monthlyIncome: String?,
    val pincode: String?,
    val employerName: String?
)
