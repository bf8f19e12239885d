/*
 * Serializable apply request; score and income stay strings, and the existing card bank map may be
 * null.
 */
package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ApplyDetail(
    val bureauName: String,
    val bureauScore: String,
    val employmentTypeId: String,
    val existingCreditCardBankIdList: HashMap<String, String>?,
    val monthlyIncome: String,
    val requestFrom: String
): Serializable
