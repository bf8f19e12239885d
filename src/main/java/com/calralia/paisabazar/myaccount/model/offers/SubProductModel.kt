/*
 * Carries one sub-product offer's data, with nested models for statement, tag, images, action,
 * quote, apply details, features and disclaimer, as a Parcelable value that can be passed between
 * Android components.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each nested model type
 * must itself be parcelable.
 */
@Parcelize
data class SubProductModel(
    var title: String? = null,
    var partnerProductId: String?,
    var subProductType: String,
    var segment: String,
    var productType: String?,
    var offerPriority: Int? = 0,
    var isPreApprovedOffer: Boolean = false,
    var productOfferId: String?,
    var productName: String?,
    var offerId: String?,
    var bannerTitle: String,
    var offerPosition: String? = null,
    var statement: StatementModel?,
    var tag: TagModel?,
    var imageUrl: ImageUrlModel?,
    var action: ActionModel,
    var quoteDetails: QuoteDetailModel?,
    var applyDetail: ApplyDetailModel?,
    val features: FeaturesModel?,
    val disclaimer: Disclaimer?,
    var productOfferHeader: String?,
    val cardivalOffer: CardivalOffer?,
    var loanAmount: String?,
    val cashbackOffer: CardivalOffer?,
    var bureauName: String? = ""
) : Parcelable
