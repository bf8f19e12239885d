/*
 * Holds one immutable record of nullable text values for a visit, a person's identity and contact
 * details, address, income, employment, credit bureau data and UTM campaign tags, with no logic of
 * its own.
 */
package com.pb.module.home.view.model

/**
 * Every property is a nullable String, even numeric-looking ones such as age, pincode,
 * monthlyIncome and the scores, so callers must null-check and parse them; equals, hashCode,
 * toString and copy cover all properties.
 */
data class PayloadOffer(
    val visitId: String?,
    val visitorId: String?,
    val stateId: String?,
    val cityId: String?,
    val city: String?,
    val dob: String?,
    val gender: String?,
    val hostId: String?,
    val panId: String?,
    val pincode: String?,
    val monthlyIncome: String?,
    val employerId: String?,
    val employerName: String?,
    val employmentTypeId: String?,
    val utmSource: String?,
    val utmMedium: String?,
    val utmTitle: String?,
    val utmTerm: String?,
    val utmSourceId: String?,
    val utmTermId: String?,
    val utmMediumId: String?,
    val utmTitleId: String?,
    val utmContent: String?,
    val utmContentId: String?,
    val utmCampaign: String?,
    val utmCampaignId: String?,
    val hasExistingCreditCard: String?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val email: String?,
    val annualIncome: String?,
    val age: String?,
    val customerName: String?,
    val bureauName: String?,
    val requestFrom: String?,
    val journeyState: String?,
    val employmentSubTypeId: String?,
    val appliedFrom: String?,
    val bureauScore: String?,
    val creditScore: String?,
    val addressLine1: String?,
    val addressLine2: String?




)
