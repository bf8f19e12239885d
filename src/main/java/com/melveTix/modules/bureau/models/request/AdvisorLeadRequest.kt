/*
 * Mutable request body that callers fill in field by field after construction; most fields start
 * as null, while several start with preset string values.
 */
package com.melveTix.modules.bureau.models.request

import java.util.HashMap

class AdvisorLeadRequest {

    /**
     * Numeric-looking codes such as this one and transactionStatus are held as strings, not
     * numbers.
     */
    var hostId = "2"

    var utmSource = "app_android"

    var utmMedium = "my-account-new"

    var utmCampaign: String? = null

    var utmContent: String? = null

    var utmTerm = "NORTHWIND_CREDIT_ADVISOR"

    var utmTitle: String? = null

    /**
     * Starts as an empty string rather than null, unlike the other identifier fields.
     */
    var sessionId: String = ""

    var transactionStatus = "8"

    var productType = "33"

    var customerName: String? = null

    var dateOfBirth: String? = null

    var pincode: String? = null

    var mobileNumber: String? = null

    var email: String? = null

    var panCard: String? = null

    var employmentTypeId: String? = null

    var monthlyIncome: String? = null

    var companyName = "Northwind Finance Company"

    var agentId = "1"

    var genderId: String? = null

    var address: String? = null

    var cityId: String? = null

    var employmentSubTypeId: String? = null

    /**
     * Null by default, so callers must assign a map before adding entries.
     */
    var rankFactors: HashMap<String, String>? = null

    var skipFilter: Boolean = false

    var visitId: String? = null

    var userId: String? = null
}
