/*
 * Groups the offers of one product type with that type's quote details; neither the list nor the
 * quote details may be null.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class ProductModel(
    val productType: String,
    val subProductList: List<Offer>,
    val quoteDetails: QuoteDetails
): Serializable
