/*
 * Mutable set of user profile fields covering identity, contact, employment, income, address,
 * visit and birth date. Each field is a nullable String that starts null, and @Keep preserves the
 * names through code shrinking.
 */
package com.calralia.paisabazar.calvafen.downloadReport.models

import androidx.annotation.Keep

@Keep
class PaymentTokenUserInfoV2 {
    var userId: String? = null
    var customerName: String? = null
    var email: String? = null
    var mobileNumber: String? = null
    var cityId: String? = null
    var employmentTypeId: String? = null
    var monthlyIncome: String? = null
    var employmentSubTypeId: String? = null
    var employerName: String? = null
    var address: String? = null
    var pincode: String? = null
    var visitId: String? = null
    var dob: String? = null
}
