/*
 * Groups user profile fields such as name, email, birth date, PAN and pincode, each of which may
 * be null.
 */
package com.melveTix.modules.myAccount.model

import androidx.annotation.Keep

@Keep
data class CommonUserDataRN(
    val fullName: String?,
    val emailId: String?,
    val dateOfBirth: String?,
    val propertyCityId: String?,
    val employmentType: Int?,
    val salaryBankAccount: String?,
    val panNumber: String?,
    val genderId: Int?,
    val residencePincode: String?
)
