/*
 * Mutable holder for a payment token request, with user info, product, plan names, collections
 * ids, UTM data, a free-trial flag and rank factors. Every field except requestSource starts null
 * and is filled in by callers.
 */
package com.calralia.paisabazar.calvafen.downloadReport.models

import androidx.annotation.Keep
import com.calralia.paisabazar.calvafen.model.v1.PaymentModelUtmDataV2
import java.util.HashMap

@Keep
class PaymentTokenModel {
    /**
     * Because this is a val with an initializer, every instance carries "APP" and it cannot be
     * reassigned.
     */
    val requestSource = "APP"
    var userInfo: PaymentTokenUserInfoV2? = null

    var customerId: String? = null
    var productType: String? = null
    var utmData: PaymentModelUtmDataV2? = null
    var paymentPlanName: String? = null
    var collectionsOrderId: String? = null
    var collectionsUserId: String? = null
    var isChrFreeTrial: Boolean? = null
    var rankFactors: HashMap<String, String>? = null
    var rectificationPlanName: String? = null
}
