package com.pb.module.creditLine.models

/** Body of ppm/activeBanksByNumber: the user's mobile number. */
data class ActiveCreditLineRequest(val mobile: String?)

/** The lines (one per lender) the user has active; empty when none. lineStatus holds each line's
 * status (a [LineStatus] as JSON) by sub-product type. */
data class ActiveCreditLineResponse(
    val activeLines: List<String> = emptyList(),
    val lineStatus: Map<String, Any?> = emptyMap()
)

/** One line's status as lineStatus carries it, e.g. status 100 for product "DUET_PLUS". */
data class LineStatus(val status: Int = 0, val productCode: String? = null)

/** The customer part of an activation-status request. */
data class CreditLineCustomerInfo(val mobileNo: String?)

/** Body of ppm/applicationStatusByNumber. */
data class CreditLineActivationStatusRequest(
    val type: Int,
    val statusType: Int,
    val customerInfo: CreditLineCustomerInfo
)

/** Whether the user's credit line is active. */
data class CreditLineActivationResponse(val isLineActive: Boolean = false)

/** Whether the step-up banner shows on the dashboard, and the products it is placed among. */
data class StepUpPositionResponse(
    val appStepUpStatus: Boolean = false,
    val stepUpPosition: List<String> = emptyList()
)
