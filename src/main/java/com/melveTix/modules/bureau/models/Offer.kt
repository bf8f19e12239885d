/*
 * Describes a single offer: its product, segment, display texts, image, action and optional apply,
 * disclaimer, feature, statement, tag and quote details. Being Serializable, it can be passed as a
 * whole through Java serialization.
 */
package com.melveTix.modules.bureau.models

import com.melveTix.modules.bureau.models.response.CCFeatures
import com.calralia.paisabazar.myaccount.model.offers.Disclaimer
import java.io.Serializable

/**
 * Java serialization throws NotSerializableException if any non-null field holds a
 * non-serializable value. The nullable fields may be absent, so callers must handle null before
 * using them.
 */
data class Offer(
    val isPopup: Boolean,
    val partnerProductId: String,
    val action: Action,
    val applyDetail: ApplyDetail?,
    val bannerTitle: String,
    val disclaimer: Disclaimer?,
    val features: CCFeatures?,
    val imageUrl: ImageUrl,
    val isPreApprovedOffer: Boolean?,
    val loanAmount: String?,
    val offerId: String?,
    val offerPriority: Int?,
    val productName: String,
    val productOfferHeader: String?,
    val productType: String?,
    val segment: String,
    val statement: Statement?,
    val subProductType: String,
    val tag: Tag?,
    val title: String,
    val productOfferId: String?,
    val parentScreenName: String,
    val quoteDetails:QuoteDetails?
): Serializable
