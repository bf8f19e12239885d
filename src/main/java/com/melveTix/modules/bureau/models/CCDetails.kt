package com.melveTix.modules.bureau.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A credit card's offer details as the card promo sheet shows them: built from a card-details
 * response or from a product passed by a React Native journey, and passed as "CC_CARD_DETAILS".
 */
@Keep
@Parcelize
data class CCDetails(
    val title: String?,
    val image: String?,
    val subTitleValue: String?,
    val specialOffer: List<String>?,
    val highlights: List<String>?,
    val firstYearFee: String?,
    val firstYearFeeDescription: String?,
    val subTitleLable: String? = ""
) : Parcelable
