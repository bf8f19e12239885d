package com.calralia.paisabazar.calvafen.model.v1

import com.pb.core.utils.parseIntOrZero

/**
 * Utility functions for [CreditProfileResponse].
 */

/**
 * Retrieves the status of the latest bureau. If no bureau is present,
 * it returns the general status of the credit profile.
 *
 * @return The status of the latest bureau, or the credit profile's status if no bureau is available.
 */
fun CreditProfileResponse.getBureauStatus(): String? {
    var status = this.status

    // Once any bureau exists, the overall status is no longer used, even when the first stored
    // bureau has a null status.
    if (!this.getBureauList().isEmpty()) {
        val latestBureau = this.latestUpdatedBureau
        status = latestBureau?.status
    }
    return status
}

/**
 * Finds the index of the first bureau in the sorted list that matches the specified criteria:
 * - `calvaFenType` is "CIBIL"
 * - `status` is "CRQ" or "OTP_VALIDATION"
 *
 * @return The index of the matching bureau, or -1 if no match is found.
 */
fun CreditProfileResponse.getCibilCrqBureauIndex(): Int {
    // The returned index refers to the sorted copy from getBureauList, not the stored order.
    // Comparisons are case-sensitive, and a null status never matches.
    if (!this.getBureauList().isEmpty()) {
        for ((index, bureau) in this.getBureauList().withIndex()) {
            if ("CIBIL".equals(bureau.calvaFenType)
                && ("CRQ".equals(bureau.status) || "OTP_VALIDATION".equals(bureau.status))
            ) {
                return index
            }
        }
    }
    return -1
}

/**
 * Retrieves the employment ID from the customer profile.
 *
 * @param profile The [BuCustomerProfile] object containing the employment type ID.
 * @return The employment ID as an integer.
 */
fun getEmploymentId(profile: BuCustomerProfile?): Int {
    return parseIntOrZero(profile?.employmentTypeId)
}

/**
 * Retrieves the gender ID from the customer profile.
 *
 * @param profile The [BuCustomerProfile] object containing the gender ID.
 * @return The gender ID as an integer.
 */
fun getGenderIdInt(profile: BuCustomerProfile?): Int {
    return parseIntOrZero(profile?.genderId)
}

/**
 * Validates whether the [BureauDetail] has a valid credit score.
 *
 * @return `true` if the bureau detail has a credit score, `false` otherwise.
 */
fun isValidScore(bureauDetail: BureauDetail?): Boolean {
    // A null at any link of the chain gives false. Any non-null score counts as valid, whatever
    // its value.
    return bureauDetail?.response?.creditReportInformation?.score != null
}
