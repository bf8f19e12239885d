/*
 * Carries a customer's advisory payment request: the plan names, user details, tracking data,
 * optional ranking factors and an optional add-on product.
 */
package com.melveTix.modules.advisory.model

import androidx.annotation.Keep
import java.util.HashMap

/**
 * rankFactors and otherProductAddOn have no defaults, so callers must pass them even when null,
 * while productType and requestSource fall back to fixed values.
 */
@Keep
data class AdvisoryPaymentInfoModelV2(
    val customerId: String,
    val collectionsOrderId:String?=null,
    val productType: String = "CREDIT_ASSIST",
    val paymentPlanName: String,
    val rectificationPlanName: String? = null,
    val collectionsUserId: String? = null,
    val requestSource: String="APP",
    val userInfo: AdvisoryPaymentUserInfoV2,
    val rankFactors: HashMap<String,String>?,
    val utmData: AdvisoryPaymentModelUtmDataV2,
    val otherProductAddOn: AdvisoryOtherProductAddOn?
)
